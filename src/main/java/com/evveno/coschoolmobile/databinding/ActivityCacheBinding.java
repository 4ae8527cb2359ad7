/*
 * Base type for the activity_cache layout. It holds the container frame, the emptyIv text view,
 * the list and the title bar, plus the bindable mIsEmpty flag. The subclass implements setIsEmpty,
 * and getIsEmpty only reads the field. Every static inflate and bind entry resolves the binding
 * through DataBindingUtil with R.layout.activity_cache, and overloads without a component pass the
 * default one.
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
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.widget.TitleView;

/**
 * Binding for the activity_cache layout, the offline-cache home. One bindable flag, isEmpty,
 * decides whether emptyIv is shown.
 */
public abstract class ActivityCacheBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout containerFl;
    @NonNull
    public final TextView emptyIv;
    /**
     * Change this only through setIsEmpty, which marks the field dirty and schedules a rebind.
     */
    @Bindable
    protected boolean mIsEmpty;
    @NonNull
    public final RecyclerView rv;
    @NonNull
    public final TitleView titleView;
    /**
     * The view arguments must follow declaration order. The subclass passes 0 observed fields.
     */
    protected ActivityCacheBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        FrameLayout containerFl, TextView emptyIv, RecyclerView rv, TitleView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerFl = containerFl;
        this.emptyIv = emptyIv;
        this.rv = rv;
        this.titleView = titleView;
    }
    public abstract void setIsEmpty(boolean IsEmpty);
    public boolean getIsEmpty() {
        return mIsEmpty;
    }
    @NonNull
    public static ActivityCacheBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using the default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCacheBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The library returns a general ViewDataBinding. The cast holds only if
        // R.layout.activity_cache maps to a subclass of this type, and with attachToRoot true the
        // tree is added to root.
        return (ActivityCacheBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_cache, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static ActivityCacheBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component, so the result is inflated without a parent.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCacheBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, no parent layout params apply, and the caller
        // must attach the returned root view.
        return (ActivityCacheBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_cache, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityCacheBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * view must be the root of a tree inflated from activity_cache, since the layout id here
     * selects the binding class.
     */
    @NonNull
    public static ActivityCacheBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityCacheBinding)bind(bindingComponent, view, R.layout.activity_cache);
    }
}
