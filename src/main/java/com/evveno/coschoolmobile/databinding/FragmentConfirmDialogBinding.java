/*
 * Typed view holder for fragment_confirm_dialog. Its fields expose the cancel and confirm Buttons
 * and the message TextView. A subclass resolves the views and hands them to the protected
 * constructor. The static inflate and bind overloads resolve R.layout.fragment_confirm_dialog
 * through DataBindingUtil or ViewDataBinding.bind, using DataBindingUtil.getDefaultComponent()
 * when no component is passed.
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

public abstract class FragmentConfirmDialogBinding extends ViewDataBinding {

    @NonNull
    public final Button cancelBtn;

    @NonNull
    public final Button confirmBtn;

    @NonNull
    public final TextView textTv;

    /**
     * Stores each resolved view once in its final field, so callers never need findViewById.
     */
    protected FragmentConfirmDialogBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Button cancelBtn
        , Button confirmBtn
        , TextView textTv
        ) {
        super(bindingComponent, root, localFieldCount);
        this.cancelBtn = cancelBtn;
        this.confirmBtn = confirmBtn;
        this.textTv = textTv;
    }

    @NonNull
    public static FragmentConfirmDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentConfirmDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is true, the inflated tree is added to root. Otherwise root, if given,
        // only supplies layout params for the new root view.
        return DataBindingUtil.<FragmentConfirmDialogBinding>inflate(inflater, R.layout.fragment_confirm_dialog, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument overload with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentConfirmDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Behaves like a null root and attachToRoot false, so the caller must attach
        // binding.getRoot() itself.
        return DataBindingUtil.<FragmentConfirmDialogBinding>inflate(inflater, R.layout.fragment_confirm_dialog, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentConfirmDialogBinding bind(@NonNull View view) {
        // Delegates with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentConfirmDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of an inflated fragment_confirm_dialog layout. The cast
        // assumes the binding for that layout id is this type.
        return (FragmentConfirmDialogBinding)bind(bindingComponent, view, R.layout.fragment_confirm_dialog);
    }
}
