/*
 * Typed view holder for fragment_choose_platform_dialog. It exposes the RecyclerView and one
 * bindable boolean, isLoading. The subclass resolves the views through the protected constructor
 * and implements setIsLoading, which drives the layout's loading expression. The static inflate
 * and bind overloads resolve R.layout.fragment_choose_platform_dialog, using
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.evveno.coschoolmobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evveno.coschoolmobile.R;

public abstract class FragmentChoosePlatformDialogBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView listRv;

    @Bindable
    protected boolean mIsLoading;

    protected FragmentChoosePlatformDialogBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RecyclerView listRv
        ) {
        super(bindingComponent, root, localFieldCount);
        this.listRv = listRv;
    }

    /**
     * An implementation must store the value and schedule a rebind, so the layout's loading
     * expression is reapplied.
     */
    public abstract void setIsLoading(boolean IsLoading);

    /**
     * Returns the last value set, or false before any setIsLoading call, since that is the boolean
     * field's default.
     */
    public boolean getIsLoading() {
        return mIsLoading;
    }

    @NonNull
    public static FragmentChoosePlatformDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentChoosePlatformDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is true, the inflated tree is added to root. Otherwise root, if given,
        // only supplies layout params.
        return DataBindingUtil.<FragmentChoosePlatformDialogBinding>inflate(inflater, R.layout.fragment_choose_platform_dialog, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentChoosePlatformDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument overload with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentChoosePlatformDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Behaves like a null root and attachToRoot false, so the caller attaches
        // binding.getRoot() itself.
        return DataBindingUtil.<FragmentChoosePlatformDialogBinding>inflate(inflater, R.layout.fragment_choose_platform_dialog, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentChoosePlatformDialogBinding bind(@NonNull View view) {
        // Delegates with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentChoosePlatformDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of an inflated fragment_choose_platform_dialog layout, or the
        // cast fails.
        return (FragmentChoosePlatformDialogBinding)bind(bindingComponent, view, R.layout.fragment_choose_platform_dialog);
    }
}
