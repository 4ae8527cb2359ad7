/*
 * Gives typed access to the views of the item_live_course layout and holds the CourseVo shown in
 * it. Every static inflate and bind overload delegates to DataBindingUtil with this layout id.
 * When no binding component is given, they use the default one. The concrete subclass comes back
 * typed as this class. A course is supplied through the abstract setCourse and read back with
 * getCourse.
 */
package com.evveno.coschoolmobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveno.coschoolbase.vo.CourseVo;
import com.evveno.coschoolmobile.R;

public abstract class ItemLiveCourseBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final ImageView courseAlbumIv;
    @NonNull
    public final TextView courseNameTv;
    @NonNull
    public final TextView dateTv;
    @NonNull
    public final ImageView ivLiving;
    @NonNull
    public final TextView ongoingTv;
    @NonNull
    public final TextView tvCombination;
    /**
     * Written only through the subclass's setCourse, so getCourse returns null until a course is
     * set.
     */
    @Bindable
    protected CourseVo mCourse;

    /**
     * The subclass passes the views it looked up from the inflated tree. localFieldCount goes
     * directly to the base class.
     */
    protected ItemLiveCourseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView courseAlbumIv
        , TextView courseNameTv
        , TextView dateTv
        , ImageView ivLiving
        , TextView ongoingTv
        , TextView tvCombination
    ) {
        super(bindingComponent, root, localFieldCount);
        this.courseAlbumIv = courseAlbumIv;
        this.courseNameTv = courseNameTv;
        this.dateTv = dateTv;
        this.ivLiving = ivLiving;
        this.ongoingTv = ongoingTv;
        this.tvCombination = tvCombination;
    }
    /**
     * Implementations store the course, which may be null, and schedule a rebind of the views that
     * depend on it.
     */
    public abstract void setCourse(@Nullable CourseVo Course);

    @Nullable
    public CourseVo getCourse() {
        return mCourse;
    }

    @NonNull
    public static ItemLiveCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component in place of an explicit one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemLiveCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemLiveCourseBinding>inflate(inflater, R.layout.item_live_course, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static ItemLiveCourseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemLiveCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates without a parent and without attaching, so the caller must add the root to a
        // container.
        return DataBindingUtil.<ItemLiveCourseBinding>inflate(inflater, R.layout.item_live_course, null, false, component);
    }
    @NonNull
    public static ItemLiveCourseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemLiveCourseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from item_live_course. The cast holds because the layout
        // id selects this binding type.
        return (ItemLiveCourseBinding)bind(bindingComponent, view, R.layout.item_live_course);
    }
}
