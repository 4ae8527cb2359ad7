/*
 * Declares the binding for the item_platform layout. It exposes no view fields and carries one
 * variable, a PlatformVo. The subclass implements setPlatform: it stores the value, observes it
 * for property changes, and schedules a rebind that fills the logo, the name and the selection
 * marker. The static inflate and bind overloads reach DataBindingUtil with R.layout.item_platform
 * and return that subclass.
 */
package com.evveno.coschoolmobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evveno.coschoolbase.vo.PlatformVo;
import com.evveno.coschoolmobile.R;

public abstract class ItemPlatformBinding extends ViewDataBinding {

    /**
     * Holds the last platform that was set; it is null until setPlatform is called, and then the
     * bound views get null values.
     */
    @Bindable
    protected PlatformVo mPlatform;

    /**
     * No view fields are taken, so callers reach the item's views only through getRoot().
     */
    protected ItemPlatformBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * Passing null is allowed; the subclass then reads no properties and binds defaults.
     */
    public abstract void setPlatform(@Nullable PlatformVo Platform);

    @Nullable
    public PlatformVo getPlatform() {
        // Returns the same object that was last given to setPlatform.
        return mPlatform;
    }

    @NonNull
    public static ItemPlatformBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPlatformBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The type argument lets DataBindingUtil return the binding without a cast.
        return DataBindingUtil.<ItemPlatformBinding>inflate(inflater, R.layout.item_platform, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemPlatformBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPlatformBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemPlatformBinding>inflate(inflater, R.layout.item_platform, null, false, bindingComponent);
    }
    @NonNull
    public static ItemPlatformBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPlatformBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of an inflated item_platform layout for this cast to hold.
        return (ItemPlatformBinding)bind(bindingComponent, view, R.layout.item_platform);
    }
}
