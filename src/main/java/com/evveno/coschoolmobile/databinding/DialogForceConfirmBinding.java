/*
 * Holds typed references to the two views of the dialog_force_confirm layout, a confirm button and
 * a text view. It creates instances by inflating that layout, or by wrapping an already inflated
 * view, through DataBindingUtil. With no bound variables, callers set the message and the click
 * handling directly on these fields. Overloads without a component use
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

public abstract class DialogForceConfirmBinding extends ViewDataBinding {
    @NonNull
    public final Button confirmBtn;
    @NonNull
    public final TextView textTv;

    /**
     * Stores the two views; the subclass passes confirmBtn from slot 2 and textTv from slot 1.
     */
    protected DialogForceConfirmBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , Button confirmBtn
            , TextView textTv
    ) {
        super(bindingComponent, root, localFieldCount);
        this.confirmBtn = confirmBtn;
        this.textTv = textTv;
    }

    @NonNull
    public static DialogForceConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogForceConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates R.layout.dialog_force_confirm; when attachToRoot is true the view joins root,
        // otherwise root only supplies layout parameters.
        return (DialogForceConfirmBinding)DataBindingUtil.<DialogForceConfirmBinding>inflate(inflater, R.layout.dialog_force_confirm, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static DialogForceConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogForceConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false leaves the root view detached for the caller to
        // attach.
        return (DialogForceConfirmBinding)DataBindingUtil.<DialogForceConfirmBinding>inflate(inflater, R.layout.dialog_force_confirm, null, false, bindingComponent);
    }
    @NonNull
    public static DialogForceConfirmBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogForceConfirmBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from dialog_force_confirm rather than creating a new tree.
        return (DialogForceConfirmBinding)bind(bindingComponent, view, R.layout.dialog_force_confirm);
    }
}
