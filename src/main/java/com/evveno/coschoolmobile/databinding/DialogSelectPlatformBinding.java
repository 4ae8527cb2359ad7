/*
 * Typed view holder for the dialog_select_platform layout. Its fields expose the cancel, confirm
 * and loading text views, the picker LinearLayout and the WheelView. A concrete subclass resolves
 * those views and passes them up through the protected constructor. The static inflate and bind
 * overloads all end in DataBindingUtil.inflate or ViewDataBinding.bind with
 * R.layout.dialog_select_platform. Overloads that take no DataBindingComponent use
 * DataBindingUtil.getDefaultComponent().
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evveno.coschoolbase.widget.wheelview.WheelView;
import com.evveno.coschoolmobile.R;

public abstract class DialogSelectPlatformBinding extends ViewDataBinding {

    @NonNull
    public final TextView cancelTv;

    @NonNull
    public final TextView confirmTv;

    @NonNull
    public final TextView loadingTv;

    @NonNull
    public final LinearLayout platformsPickerLl;

    @NonNull
    public final WheelView platformsWv;

    /**
     * localFieldCount goes straight to ViewDataBinding. Each view argument is stored once in its
     * final field, so callers get resolved views and never need findViewById.
     */
    protected DialogSelectPlatformBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView cancelTv
        , TextView confirmTv
        , TextView loadingTv
        , LinearLayout platformsPickerLl
        , WheelView platformsWv
        ) {
        super(bindingComponent, root, localFieldCount);
        this.cancelTv = cancelTv;
        this.confirmTv = confirmTv;
        this.loadingTv = loadingTv;
        this.platformsPickerLl = platformsPickerLl;
        this.platformsWv = platformsWv;
    }

    @NonNull
    public static DialogSelectPlatformBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogSelectPlatformBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is true, the inflated tree is added to root. Otherwise root, if given,
        // only supplies layout params for the new root view.
        return DataBindingUtil.<DialogSelectPlatformBinding>inflate(inflater, R.layout.dialog_select_platform, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogSelectPlatformBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument overload with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogSelectPlatformBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Behaves like passing a null root and attachToRoot false, so the caller must add
        // binding.getRoot() to a parent itself.
        return DataBindingUtil.<DialogSelectPlatformBinding>inflate(inflater, R.layout.dialog_select_platform, null, false, bindingComponent);
    }
    @NonNull
    public static DialogSelectPlatformBinding bind(@NonNull View view) {
        // Delegates with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogSelectPlatformBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of an inflated dialog_select_platform layout. The cast assumes
        // the binding for that layout id is this type.
        return (DialogSelectPlatformBinding)bind(bindingComponent, view, R.layout.dialog_select_platform);
    }
}
