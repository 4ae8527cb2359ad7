/*
 * Holds typed references to the three views of the dialog_class_over layout: a back button and two
 * text views. It creates instances by inflating that layout, or by wrapping an already inflated
 * view, through DataBindingUtil. The layout declares no bound variables, so callers set text and
 * listeners directly on these fields. Overloads without a component use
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
import android.widget.Button;
import android.widget.TextView;

import com.evveno.coschoolmobile.R;

public abstract class DialogClassOverBinding extends ViewDataBinding {
    @NonNull
    public final Button btnBack;
    @NonNull
    public final TextView tvCountNum;
    @NonNull
    public final TextView tvTitle;

    /**
     * Stores each view in its field; the subclass pulls them from its bindings array in this
     * parameter order, which differs from their slot numbers.
     */
    protected DialogClassOverBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , Button btnBack
            , TextView tvCountNum
            , TextView tvTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnBack = btnBack;
        this.tvCountNum = tvCountNum;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static DialogClassOverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogClassOverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates R.layout.dialog_class_over; with attachToRoot true the result is added to root,
        // otherwise root only supplies layout parameters.
        return (DialogClassOverBinding)DataBindingUtil.<DialogClassOverBinding>inflate(inflater, R.layout.dialog_class_over, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static DialogClassOverBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogClassOverBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Uses a null parent and attachToRoot false, so the caller has to attach the returned root
        // view.
        return (DialogClassOverBinding)DataBindingUtil.<DialogClassOverBinding>inflate(inflater, R.layout.dialog_class_over, null, false, bindingComponent);
    }
    @NonNull
    public static DialogClassOverBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogClassOverBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from dialog_class_over rather than creating a new view
        // tree.
        return (DialogClassOverBinding)bind(bindingComponent, view, R.layout.dialog_class_over);
    }
}
