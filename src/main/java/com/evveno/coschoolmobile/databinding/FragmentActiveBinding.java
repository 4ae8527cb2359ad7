/*
 * Typed view holder for fragment_active. Its fields expose the cancel and confirm Buttons and the
 * invitation code EditText. A subclass resolves the views and hands them to the protected
 * constructor. The static inflate and bind overloads resolve R.layout.fragment_active through
 * DataBindingUtil or ViewDataBinding.bind, using the default component when none is passed.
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
import android.widget.EditText;

import com.evveno.coschoolmobile.R;

public abstract class FragmentActiveBinding extends ViewDataBinding {

    @NonNull
    public final Button cancelBtn;

    @NonNull
    public final Button confirmBtn;

    @NonNull
    public final EditText invitationCodeEt;

    /**
     * Stores each resolved view once in its final field.
     */
    protected FragmentActiveBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Button cancelBtn
        , Button confirmBtn
        , EditText invitationCodeEt
        ) {
        super(bindingComponent, root, localFieldCount);
        this.cancelBtn = cancelBtn;
        this.confirmBtn = confirmBtn;
        this.invitationCodeEt = invitationCodeEt;
    }

    @NonNull
    public static FragmentActiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentActiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is true, the inflated tree is added to root. Otherwise root, if given,
        // only supplies layout params.
        return DataBindingUtil.<FragmentActiveBinding>inflate(inflater, R.layout.fragment_active, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentActiveBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument overload with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentActiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Behaves like a null root and attachToRoot false, so the caller attaches
        // binding.getRoot() itself.
        return DataBindingUtil.<FragmentActiveBinding>inflate(inflater, R.layout.fragment_active, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentActiveBinding bind(@NonNull View view) {
        // Delegates with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentActiveBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of an inflated fragment_active layout, or the cast fails.
        return (FragmentActiveBinding)bind(bindingComponent, view, R.layout.fragment_active);
    }
}
