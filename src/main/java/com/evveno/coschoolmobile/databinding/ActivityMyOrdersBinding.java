/*
 * Data binding for the activity_my_orders layout. It exposes the layout's named views as public
 * final fields: a title, a row of five checkable state filters, a swipe-refresh layout around a
 * list, an empty-state view, a container and two dividers. Four bindable variables are declared,
 * loading, isEmpty, state and act, with getters here and setters left abstract for a subclass to
 * implement. Static factories inflate the layout or wrap an existing view through DataBindingUtil
 * and the layout id, using the default component when none is given.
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
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.ui.my.myorders.MyOrdersActivity;
import com.evveno.coschoolmobile.widget.TitleView;

/**
 * Abstract base for the generated orders binding. Callers reach views through the fields and push
 * values through the four setters.
 */
public abstract class ActivityMyOrdersBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout containerFl;

    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final TextView emptyIv;

    @NonNull
    public final RecyclerView itemsRv;

    @NonNull
    public final TitleView myOrdersTv;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final CheckedTextView stateAllTv;

    @NonNull
    public final CheckedTextView stateAwaitPaymentTv;

    @NonNull
    public final CheckedTextView stateCanceledTv;

    @NonNull
    public final CheckedTextView stateClosedTv;

    @NonNull
    public final LinearLayout stateFilterLl;

    @NonNull
    public final CheckedTextView stateSuccessTv;

    /**
     * Defaults to false. The subclass's setLoading is responsible for recording a change so the
     * layout expressions that read it update.
     */
    @Bindable
    protected boolean mLoading;

    /**
     * Defaults to false until setIsEmpty is called.
     */
    @Bindable
    protected boolean mIsEmpty;

    /**
     * A plain int with no range checked here. It defaults to 0 until setState is called, and its
     * meaning comes from the layout expressions that read it.
     */
    @Bindable
    protected int mState;

    /**
     * Holds the MyOrdersActivity so that layout expressions can refer to it. It stays null until
     * setAct is called, so expressions that read it must handle null.
     */
    @Bindable
    protected MyOrdersActivity mAct;

    /**
     * Receives views already located and cast by the subclass. localFieldCount is the number of
     * observable local fields the base binding tracks.
     */
    protected ActivityMyOrdersBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                      FrameLayout containerFl,
                                      View divider1,
                                      View divider2,
                                      TextView emptyIv,
                                      RecyclerView itemsRv,
                                      TitleView myOrdersTv,
                                      SwipeRefreshLayout refreshLayout,
                                      CheckedTextView stateAllTv,
                                      CheckedTextView stateAwaitPaymentTv,
                                      CheckedTextView stateCanceledTv,
                                      CheckedTextView stateClosedTv,
                                      LinearLayout stateFilterLl,
                                      CheckedTextView stateSuccessTv) {
        super(bindingComponent, root, localFieldCount);
        this.containerFl = containerFl;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.emptyIv = emptyIv;
        this.itemsRv = itemsRv;
        this.myOrdersTv = myOrdersTv;
        this.refreshLayout = refreshLayout;
        this.stateAllTv = stateAllTv;
        this.stateAwaitPaymentTv = stateAwaitPaymentTv;
        this.stateCanceledTv = stateCanceledTv;
        this.stateClosedTv = stateClosedTv;
        this.stateFilterLl = stateFilterLl;
        this.stateSuccessTv = stateSuccessTv;
    }

    /**
     * Each setter must store its value and request a rebind. Writing the protected field alone
     * would not update the views.
     */
    public abstract void setLoading(boolean loading);

    public abstract void setIsEmpty(boolean isEmpty);

    public abstract void setState(int state);

    public abstract void setAct(@Nullable MyOrdersActivity act);

    public boolean getLoading() {
        return mLoading;
    }

    public boolean getIsEmpty() {
        return mIsEmpty;
    }

    public int getState() {
        return mState;
    }

    @Nullable
    public MyOrdersActivity getAct() {
        return mAct;
    }

    /**
     * Inflates under root. With attachToRoot false, root only provides layout parameters.
     */
    @NonNull
    public static ActivityMyOrdersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyOrdersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds because DataBindingUtil builds the binding that belongs to
        // R.layout.activity_my_orders.
        return (ActivityMyOrdersBinding) DataBindingUtil.inflate(inflater, R.layout.activity_my_orders, root, attachToRoot, bindingComponent);
    }

    @Nullable
    public static ActivityMyOrdersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyOrdersBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false yields a detached root view, which the caller
        // places later, for example as an activity's content view.
        return (ActivityMyOrdersBinding) DataBindingUtil.inflate(inflater, R.layout.activity_my_orders, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityMyOrdersBinding bind(@NonNull View view) {
        // For a view already inflated from this layout, this wraps the existing hierarchy instead
        // of inflating again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyOrdersBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Uses ViewDataBinding's static bind with this layout id to build the matching binding for
        // the view.
        return (ActivityMyOrdersBinding) bind(bindingComponent, view, R.layout.activity_my_orders);
    }
}
