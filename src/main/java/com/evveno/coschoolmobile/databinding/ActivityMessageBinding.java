/*
 * Declares the typed holder for the activity_message layout. It exposes the message list, the
 * swipe-refresh container and the mark-all-read text, and keeps two bindable flags, loading and
 * no-data. The static inflate overloads build R.layout.activity_message through DataBindingUtil,
 * using the default component when none is given; the bind overloads wrap a view that is already
 * inflated. The setters are abstract and the getters only return the stored flags.
 */
package com.evveno.coschoolmobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evveno.coschoolmobile.R;

public abstract class ActivityMessageBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView rcvMessage;

    @NonNull
    public final SwipeRefreshLayout sflRefresh;

    @NonNull
    public final TextView tvAllRead;

    /**
     * Drives the refreshing indicator of sflRefresh in the subclass; a value is shown only after
     * the next binding pass.
     */
    @Bindable
    protected boolean mLoading;

    /**
     * Controls the visibility of a message view that is not exposed, through showHide in the
     * subclass.
     */
    @Bindable
    protected boolean mNoData;

    /**
     * The three views are passed in by the subclass from its mapped bindings array and stay fixed
     * for the life of the binding.
     */
    protected ActivityMessageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RecyclerView rcvMessage
        , SwipeRefreshLayout sflRefresh
        , TextView tvAllRead
        ) {
        super(bindingComponent, root, localFieldCount);
        this.rcvMessage = rcvMessage;
        this.sflRefresh = sflRefresh;
        this.tvAllRead = tvAllRead;
    }

    /**
     * Implementations mark the flag dirty and request a rebind rather than touching the view
     * directly.
     */
    public abstract void setLoading(boolean Loading);

    public boolean getLoading() {
        return mLoading;
    }

    public abstract void setNoData(boolean NoData);

    public boolean getNoData() {
        return mNoData;
    }

    @NonNull
    public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passing attachToRoot true adds the inflated root to the given parent; with false, the
        // parent only supplies the layout parameters.
        return DataBindingUtil.<ActivityMessageBinding>inflate(inflater, R.layout.activity_message, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityMessageBinding>inflate(inflater, R.layout.activity_message, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMessageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of an activity_message layout, or the cast fails.
        return (ActivityMessageBinding)bind(bindingComponent, view, R.layout.activity_message);
    }
}
