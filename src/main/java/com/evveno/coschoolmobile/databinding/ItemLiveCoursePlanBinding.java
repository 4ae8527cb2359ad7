/*
 * Gives typed access to the views of the item_live_course_plan layout. Unlike the other item
 * bindings, it has no model variable, so callers set every view's content themselves through the
 * public fields. The static inflate and bind overloads funnel into DataBindingUtil with this
 * layout id, defaulting the binding component when none is passed. The concrete subclass is
 * returned typed as this class.
 */
package com.evveno.coschoolmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evveno.coschoolmobile.R;

/**
 * Holds only view references. No getter or setter for a data object exists here.
 */
public abstract class ItemLiveCoursePlanBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final ImageView ivTest;
    @NonNull
    public final ImageView ivUpDownArrow;
    @NonNull
    public final LinearLayout llItem;
    /**
     * A nested list inside each item. Its adapter and layout manager are not set by this class, so
     * the caller has to supply them.
     */
    @NonNull
    public final RecyclerView rcvCourseAttach;
    @NonNull
    public final RelativeLayout rlName;
    @NonNull
    public final RelativeLayout rlState;
    @NonNull
    public final TextView tvAccuracy;
    @NonNull
    public final TextView tvCourseName;
    @NonNull
    public final TextView tvCourseNameNo;
    @NonNull
    public final TextView tvCourseState;
    @NonNull
    public final TextView tvCourseTime;

    /**
     * The subclass supplies each view already looked up from the inflated tree, in this parameter
     * order. localFieldCount is forwarded unchanged.
     */
    protected ItemLiveCoursePlanBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView ivTest
        , ImageView ivUpDownArrow
        , LinearLayout llItem
        , RecyclerView rcvCourseAttach
        , RelativeLayout rlName
        , RelativeLayout rlState
        , TextView tvAccuracy
        , TextView tvCourseName
        , TextView tvCourseNameNo
        , TextView tvCourseState
        , TextView tvCourseTime
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivTest = ivTest;
        this.ivUpDownArrow = ivUpDownArrow;
        this.llItem = llItem;
        this.rcvCourseAttach = rcvCourseAttach;
        this.rlName = rlName;
        this.rlState = rlState;
        this.tvAccuracy = tvAccuracy;
        this.tvCourseName = tvCourseName;
        this.tvCourseNameNo = tvCourseNameNo;
        this.tvCourseState = tvCourseState;
        this.tvCourseTime = tvCourseTime;
    }
    @NonNull
    public static ItemLiveCoursePlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Shorthand that uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemLiveCoursePlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true, the inflated tree is added to root.
        return DataBindingUtil.<ItemLiveCoursePlanBinding>inflate(inflater, R.layout.item_live_course_plan, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static ItemLiveCoursePlanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemLiveCoursePlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // No parent and no attach, so the root has no parent layout params until the caller adds
        // it somewhere.
        return DataBindingUtil.<ItemLiveCoursePlanBinding>inflate(inflater, R.layout.item_live_course_plan, null, false, component);
    }
    @NonNull
    public static ItemLiveCoursePlanBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemLiveCoursePlanBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Expects a view inflated from item_live_course_plan. The cast holds because the layout id
        // selects this binding type.
        return (ItemLiveCoursePlanBinding)bind(bindingComponent, view, R.layout.item_live_course_plan);
    }
}
