/*
 * Typed binding for the course plan layout, which has one named view, a RecyclerView for the
 * course list, and no bindable variables. Static inflate overloads load fragment_course_plan
 * through DataBindingUtil, and bind overloads attach to an existing view of that layout. Both fall
 * back to the default DataBindingComponent when none is given. The constructor only forwards to
 * ViewDataBinding and stores the list.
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

/**
 * 课程计划fragment
 */
public abstract class FragmentCoursePlanBinding extends ViewDataBinding {

    protected FragmentCoursePlanBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.support.v7.widget.RecyclerView rcvCourseList
        ) {
        // _localFieldCount is passed straight to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.rcvCourseList = rcvCourseList;
    }
    @NonNull
    public final android.support.v7.widget.RecyclerView rcvCourseList;
    @NonNull
    public static FragmentCoursePlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCoursePlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentCoursePlanBinding>inflate(inflater, com.evveno.coschoolmobile.R.layout.fragment_course_plan, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static FragmentCoursePlanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCoursePlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentCoursePlanBinding>inflate(inflater, com.evveno.coschoolmobile.R.layout.fragment_course_plan, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentCoursePlanBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCoursePlanBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentCoursePlanBinding)bind(bindingComponent, view, com.evveno.coschoolmobile.R.layout.fragment_course_plan);
    }
}
