/*
 * Declares the fragment_update views that a caller uses directly (two buttons, two text views and
 * a progress bar) plus one boolean variable, isForce. The concrete subclass fills the view fields
 * from the inflated tree. It also implements setIsForce, which stores the flag and schedules a
 * rebind that passes !isForce to showHide for the cancel button. The static factories inflate
 * R.layout.fragment_update or bind an existing root and return that subclass; the shorter
 * overloads supply the default DataBindingComponent.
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
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evveno.coschoolmobile.R;

public abstract class FragmentUpdateBinding extends ViewDataBinding {

    /**
     * The only view with an expression: on each rebind the subclass calls showHide on it with
     * !isForce.
     */
    @NonNull
    public final Button cancelBtn;

    @NonNull
    public final TextView descriptionTv;

    /**
     * A plain handle for the caller; no bound expression in this layout touches the progress bar.
     */
    @NonNull
    public final ProgressBar downloadPb;

    @NonNull
    public final Button updateNowBtn;

    @NonNull
    public final TextView versionTv;

    @Bindable
    protected boolean mIsForce;

    protected FragmentUpdateBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Button cancelBtn
        , TextView descriptionTv
        , ProgressBar downloadPb
        , Button updateNowBtn
        , TextView versionTv
        ) {
        super(bindingComponent, root, localFieldCount);
        this.cancelBtn = cancelBtn;
        this.descriptionTv = descriptionTv;
        this.downloadPb = downloadPb;
        this.updateNowBtn = updateNowBtn;
        this.versionTv = versionTv;
    }

    /**
     * Set the value through this method rather than the field, so the dirty flag, the notification
     * and the rebind follow.
     */
    public abstract void setIsForce(boolean IsForce);

    public boolean getIsForce() {
        // Returns the last value passed to setIsForce, or false if it was never called.
        return mIsForce;
    }

    @NonNull
    public static FragmentUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The type argument lets DataBindingUtil return the binding without a cast.
        return DataBindingUtil.<FragmentUpdateBinding>inflate(inflater, R.layout.fragment_update, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentUpdateBinding>inflate(inflater, R.layout.fragment_update, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentUpdateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentUpdateBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of an inflated fragment_update layout for this cast to hold.
        return (FragmentUpdateBinding)bind(bindingComponent, view, R.layout.fragment_update);
    }
}
