/*
 * Gives typed access to dialog_sign. A subclass resolves the Button and TextView and hands them to
 * the protected constructor. The static factories create or look up bindings for
 * R.layout.dialog_sign, using DataBindingUtil.getDefaultComponent() when no component is passed.
 * Inflation asks DataBindingUtil for a plain ViewDataBinding and then casts, so a mismatch between
 * the layout and this class shows up as a ClassCastException at the call site.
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

/**
 * Binding for dialog_sign, the roll-call sign-in dialog: the sign button and the countdown text.
 * It declares no variables; SignDialog sets the countdown on tvTime itself.
 */
public abstract class DialogSignBinding extends ViewDataBinding {

    // views
    @NonNull
    public final Button btnSign;
    @NonNull
    public final TextView tvTime;

    /**
     * Both views are stored once; the fields are final and cannot be replaced later.
     */
    protected DialogSignBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Button btnSign
        , TextView tvTime
        ) {
        super(bindingComponent, root, localFieldCount);
        this.btnSign = btnSign;
        this.tvTime = tvTime;
    }

    @NonNull
    public static DialogSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is true, the inflated tree is added to root. Otherwise root, if given,
        // only supplies layout params.
        return (DialogSignBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.dialog_sign, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static DialogSignBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument overload with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Behaves like a null root and attachToRoot false, so the caller adds binding.getRoot()
        // where it is needed.
        return (DialogSignBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.dialog_sign, null, false, bindingComponent);
    }
    @NonNull
    public static DialogSignBinding bind(@NonNull View view) {
        // Delegates with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogSignBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // view must be the root of an inflated dialog_sign layout.
        return (DialogSignBinding)bind(bindingComponent, view, R.layout.dialog_sign);
    }
}
