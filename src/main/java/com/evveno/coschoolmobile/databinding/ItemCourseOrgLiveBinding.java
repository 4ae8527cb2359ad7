/*
 * Declares the view handles for item_course_org_live (cover image, name, date, ongoing badge and a
 * combination label) and the bindable course variable. It also provides static factories that
 * inflate or bind that layout. Factories without a DataBindingComponent use DataBindingUtil's
 * default component. The object returned is the concrete subclass, which passes its views to this
 * constructor and implements setCourse.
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
import android.widget.TextView;

import com.evveno.coschoolbase.vo.CourseVo;
import com.evveno.coschoolbase.widget.AspectRatioImageView;
import com.evveno.coschoolmobile.R;

public abstract class ItemCourseOrgLiveBinding extends ViewDataBinding {

    @NonNull
    public final AspectRatioImageView courseAlbumIv;
    @NonNull
    public final TextView courseNameTv;
    @NonNull
    public final TextView dateTv;
    @NonNull
    public final TextView ongoingTv;
    @NonNull
    public final TextView tvCombination;
    /**
     * Written by the subclass's setCourse, which also notifies listeners; getCourse returns it
     * unchanged.
     */
    @Bindable
    protected CourseVo mCourse;

    /**
     * Views arrive in this order: image, name, date, ongoing, combination. The subclass picks each
     * one from its bindings array by slot.
     */
    protected ItemCourseOrgLiveBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                       AspectRatioImageView courseAlbumIv, TextView courseNameTv, TextView dateTv,
                                       TextView ongoingTv, TextView tvCombination) {
        super(bindingComponent, root, localFieldCount);
        this.courseAlbumIv = courseAlbumIv;
        this.courseNameTv = courseNameTv;
        this.dateTv = dateTv;
        this.ongoingTv = ongoingTv;
        this.tvCombination = tvCombination;
    }

    public abstract void setCourse(@Nullable CourseVo Course);

    @Nullable
    public CourseVo getCourse() {
        return mCourse;
    }

    @NonNull
    public static ItemCourseOrgLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCourseOrgLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only lends layout params to the inflated view.
        return (ItemCourseOrgLiveBinding)DataBindingUtil.<ItemCourseOrgLiveBinding>inflate(inflater, R.layout.item_course_org_live, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static ItemCourseOrgLiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCourseOrgLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and returns the binding for a detached view.
        return (ItemCourseOrgLiveBinding)DataBindingUtil.<ItemCourseOrgLiveBinding>inflate(inflater, R.layout.item_course_org_live, null, false, bindingComponent);
    }
    @NonNull
    public static ItemCourseOrgLiveBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCourseOrgLiveBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Creates the binding for a view that must have been inflated from item_course_org_live,
        // because the result is cast to this type.
        return (ItemCourseOrgLiveBinding)bind(bindingComponent, view, R.layout.item_course_org_live);
    }
}
