/*
 * Declares the views and the bindable isEmpty flag of the activity_caching layout, plus the static
 * inflate and bind methods that return the concrete binding for it. Overloads without a component
 * pass DataBindingUtil's default component on. The overloads that take a component inflate or bind
 * R.layout.activity_caching through DataBindingUtil and cast the result. setIsEmpty is left to the
 * subclass, and getIsEmpty just reads the field that setter stores.
 */
package com.evveno.coschoolmobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.widget.TitleView;

public abstract class ActivityCachingBinding extends ViewDataBinding {
    /**
     * The subclass passes isEmpty to this view and the negation of isEmpty to rv.
     */
    @NonNull
    public final TextView emptyIv;
    @NonNull
    public final RecyclerView rv;
    /**
     * Set through setIsEmpty, which also requests a rebind; getIsEmpty reads it without locking.
     */
    @Bindable
    protected boolean mIsEmpty;
    @NonNull
    public final TitleView titleView;
    protected ActivityCachingBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        TextView emptyIv, RecyclerView rv, TitleView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyIv = emptyIv;
        this.rv = rv;
        this.titleView = titleView;
    }
    public abstract void setIsEmpty(boolean IsEmpty);
    public boolean getIsEmpty() {
        return mIsEmpty;
    }
    @NonNull
    public static ActivityCachingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCachingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot true and a non-null root, the view is added to root, and the returned
        // binding still wraps the inflated layout.
        return (ActivityCachingBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_caching, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static ActivityCachingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCachingBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false gives a detached view, which the caller must add
        // to a parent itself.
        return (ActivityCachingBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_caching, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityCachingBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCachingBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast holds only when the view was inflated from activity_caching.
        return (ActivityCachingBinding)bind(bindingComponent, view, R.layout.activity_caching);
    }
}
