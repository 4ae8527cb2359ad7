/*
 * Exposes the title bar and the three password inputs of the activity_change_password layout,
 * along with the static inflate and bind methods that produce its binding. The layout has no
 * bindable variables, so the binding only gives callers typed access to these views. Each overload
 * without a component supplies DataBindingUtil's default component. The other overloads call
 * DataBindingUtil with R.layout.activity_change_password and cast the result.
 */
package com.evveno.coschoolmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.widget.TitleView;

public abstract class ActivityChangePasswordBinding extends ViewDataBinding {
    /**
     * Typed as the app's TitleView widget rather than a plain view.
     */
    @NonNull
    public final TitleView changePasswordTlv;
    /**
     * The subclass passes the three inputs in the order current, new, repeat, matching the
     * constructor parameters.
     */
    @NonNull
    public final EditText currPasswordEt;
    @NonNull
    public final EditText newPasswordEt;
    @NonNull
    public final EditText repeatPasswordEt;
    /**
     * Only stores the views; _localFieldCount goes straight to ViewDataBinding.
     */
    protected ActivityChangePasswordBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        TitleView changePasswordTlv, EditText currPasswordEt, EditText newPasswordEt, EditText repeatPasswordEt
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.changePasswordTlv = changePasswordTlv;
        this.currPasswordEt = currPasswordEt;
        this.newPasswordEt = newPasswordEt;
        this.repeatPasswordEt = repeatPasswordEt;
    }
    @NonNull
    public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // When attachToRoot is true, the inflated layout is added to root, but the binding still
        // wraps the layout's own root view.
        return (ActivityChangePasswordBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_change_password, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root is returned unattached.
        return (ActivityChangePasswordBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_change_password, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityChangePasswordBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityChangePasswordBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast succeeds only for a view inflated from activity_change_password.
        return (ActivityChangePasswordBinding)bind(bindingComponent, view, R.layout.activity_change_password);
    }
}
