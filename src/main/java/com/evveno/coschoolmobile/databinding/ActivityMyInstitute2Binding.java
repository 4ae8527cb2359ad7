/*
 * Declares the typed holder for the activity_my_institute2 layout, which exposes no views and no
 * bindable values. The static inflate overloads build R.layout.activity_my_institute2 through
 * DataBindingUtil, with the default component when none is passed, and the bind overloads wrap an
 * existing view.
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

import com.evveno.coschoolmobile.R;

public abstract class ActivityMyInstitute2Binding extends ViewDataBinding {

    /**
     * Takes no view arguments, because only the root is involved.
     */
    protected ActivityMyInstitute2Binding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static ActivityMyInstitute2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMyInstitute2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false, the parent supplies only the layout parameters and the returned
        // root stays detached.
        return DataBindingUtil.<ActivityMyInstitute2Binding>inflate(inflater, R.layout.activity_my_institute2, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMyInstitute2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMyInstitute2Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityMyInstitute2Binding>inflate(inflater, R.layout.activity_my_institute2, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityMyInstitute2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMyInstitute2Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of activity_my_institute2, because the result is cast to this
        // type.
        return (ActivityMyInstitute2Binding)bind(bindingComponent, view, R.layout.activity_my_institute2);
    }
}
