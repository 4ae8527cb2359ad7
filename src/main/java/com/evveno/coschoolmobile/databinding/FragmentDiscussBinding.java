/*
 * Gives the discuss layout a typed binding with no views or variables of its own. The factories
 * inflate or bind the layout through DataBindingUtil and cast the result, and a subclass supplies
 * the behaviour.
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

public abstract class FragmentDiscussBinding extends ViewDataBinding {

    /**
     * Passes the component, the root and the count of observed fields straight to the base class.
     */
    protected FragmentDiscussBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static FragmentDiscussBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDiscussBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // root may be null, and then nothing is attached whatever attachToRoot says.
        return DataBindingUtil.<FragmentDiscussBinding>inflate(inflater, R.layout.fragment_discuss, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentDiscussBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDiscussBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent.
        return DataBindingUtil.<FragmentDiscussBinding>inflate(inflater, R.layout.fragment_discuss, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentDiscussBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDiscussBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only if the view is the root of a fragment_discuss layout.
        return (FragmentDiscussBinding)bind(bindingComponent, view, R.layout.fragment_discuss);
    }
}
