/*
 * Typed view holder for dialog_user_roles. Its fields expose the close ImageView, the content
 * WebView and the gotIt Button. A subclass resolves the views and hands them to the protected
 * constructor. The static inflate and bind overloads resolve R.layout.dialog_user_roles through
 * DataBindingUtil or ViewDataBinding.bind, using the default component when none is given.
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
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

import com.evveno.coschoolmobile.R;

public abstract class DialogUserRolesBinding extends ViewDataBinding {

    @NonNull
    public final ImageView closeIv;

    @NonNull
    public final WebView contentWv;

    @NonNull
    public final Button gotItBtn;

    /**
     * Stores each resolved view in its final field, so callers never look views up by id.
     */
    protected DialogUserRolesBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView closeIv
        , WebView contentWv
        , Button gotItBtn
        ) {
        super(bindingComponent, root, localFieldCount);
        this.closeIv = closeIv;
        this.contentWv = contentWv;
        this.gotItBtn = gotItBtn;
    }

    @NonNull
    public static DialogUserRolesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogUserRolesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is true, the inflated tree is added to root. Otherwise root, if given,
        // only supplies layout params.
        return DataBindingUtil.<DialogUserRolesBinding>inflate(inflater, R.layout.dialog_user_roles, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogUserRolesBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument overload with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogUserRolesBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Behaves like a null root and attachToRoot false, so the caller must attach
        // binding.getRoot() itself.
        return DataBindingUtil.<DialogUserRolesBinding>inflate(inflater, R.layout.dialog_user_roles, null, false, bindingComponent);
    }
    @NonNull
    public static DialogUserRolesBinding bind(@NonNull View view) {
        // Delegates with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogUserRolesBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of an inflated dialog_user_roles layout, or the cast fails.
        return (DialogUserRolesBinding)bind(bindingComponent, view, R.layout.dialog_user_roles);
    }
}
