/*
 * Holds the single CheckedTextView of item_filter_item and offers static factories that inflate
 * that layout or bind an existing view from it. Overloads without a DataBindingComponent forward
 * DataBindingUtil's default component. The concrete subclass passes the view into this
 * constructor, and no bindable variable is declared here.
 */
package com.evveno.coschoolmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.evveno.coschoolmobile.R;

public abstract class ItemFilterItemBinding extends ViewDataBinding {

    @NonNull
    public final CheckedTextView itemTv;

    /**
     * In the concrete subclass itemTv is bindings slot 0, the layout's root view.
     */
    protected ItemFilterItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                    CheckedTextView itemTv) {
        super(bindingComponent, root, localFieldCount);
        this.itemTv = itemTv;
    }

    @NonNull
    public static ItemFilterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFilterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the view is added to root. With false, root only lends its layout
        // params.
        return (ItemFilterItemBinding)DataBindingUtil.<ItemFilterItemBinding>inflate(inflater, R.layout.item_filter_item, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static ItemFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFilterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ItemFilterItemBinding)DataBindingUtil.<ItemFilterItemBinding>inflate(inflater, R.layout.item_filter_item, null, false, bindingComponent);
    }
    @NonNull
    public static ItemFilterItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFilterItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast requires a view inflated from item_filter_item.
        return (ItemFilterItemBinding)bind(bindingComponent, view, R.layout.item_filter_item);
    }
}
