/*
 * Declares the typed binding for the course info layout, which holds six named views of that
 * layout and a bindable CourseDetailVo. Static factories inflate the layout or attach to an
 * existing view. Every factory funnels into DataBindingUtil with the fragment_course_info layout,
 * using the default DataBindingComponent when none is passed. A concrete subclass supplies setData
 * and the binding pass.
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

import com.evveno.coschoolbase.vo.CourseDetailVo;

/**
 * 课程信息fragment
 */
public abstract class FragmentCourseInfoBinding extends ViewDataBinding {

    /**
     * The current course detail, returned by getData and assigned by setData implementations; it
     * is null until one is called.
     */
    @Bindable
    protected CourseDetailVo mData;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks and goes straight to
     * ViewDataBinding; the views arrive already located by the subclass and are stored as given.
     */
    protected FragmentCourseInfoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout llAssistant
        , android.widget.TextView tvAssistant
        , android.widget.TextView tvAssistantTitle
        , android.widget.TextView tvDescription
        , android.widget.TextView tvPublishClass
        , android.widget.TextView tvPublishClassTxt
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llAssistant = llAssistant;
        this.tvAssistant = tvAssistant;
        this.tvAssistantTitle = tvAssistantTitle;
        this.tvDescription = tvDescription;
        this.tvPublishClass = tvPublishClass;
        this.tvPublishClassTxt = tvPublishClassTxt;
    }
    public abstract void setData(@Nullable CourseDetailVo Data);

    @Nullable
    public CourseDetailVo getData() {
        return mData;
    }

    @NonNull
    public final android.widget.LinearLayout llAssistant;
    @NonNull
    public final android.widget.TextView tvAssistant;
    @NonNull
    public final android.widget.TextView tvAssistantTitle;
    @NonNull
    public final android.widget.TextView tvDescription;
    @NonNull
    public final android.widget.TextView tvPublishClass;
    @NonNull
    public final android.widget.TextView tvPublishClassTxt;
    @NonNull
    public static FragmentCourseInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCourseInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentCourseInfoBinding>inflate(inflater, com.evveno.coschoolmobile.R.layout.fragment_course_info, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static FragmentCourseInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCourseInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentCourseInfoBinding>inflate(inflater, com.evveno.coschoolmobile.R.layout.fragment_course_info, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentCourseInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCourseInfoBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentCourseInfoBinding)bind(bindingComponent, view, com.evveno.coschoolmobile.R.layout.fragment_course_info);
    }
}
