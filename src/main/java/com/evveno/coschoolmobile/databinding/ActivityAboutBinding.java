/*
 * Base binding type for the activity_about layout: it exposes the single versionTv text view and
 * offers static inflate and bind entry points that pass R.layout.activity_about to
 * DataBindingUtil. The overloads without a component supply the default component, so the
 * three-argument and one-argument inflate calls delegate to the four-argument and two-argument
 * ones.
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
import android.widget.TextView;

import com.evveno.coschoolmobile.R;

public abstract class ActivityAboutBinding extends ViewDataBinding {

    @NonNull
    public final TextView versionTv;

    /**
     * The concrete subclass passes 0 for localFieldCount because the layout observes no fields.
     */
    protected ActivityAboutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView versionTv
        ) {
        super(bindingComponent, root, localFieldCount);
        this.versionTv = versionTv;
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityAboutBinding>inflate(inflater, R.layout.activity_about, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return DataBindingUtil.<ActivityAboutBinding>inflate(inflater, R.layout.activity_about, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityAboutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAboutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // view must be the root of an inflated activity_about tree; the cast assumes the binding
        // that DataBindingUtil finds for that layout is of this type.
        return (ActivityAboutBinding)bind(bindingComponent, view, R.layout.activity_about);
    }
}
