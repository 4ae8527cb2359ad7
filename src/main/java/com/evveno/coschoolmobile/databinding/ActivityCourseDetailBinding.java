/*
 * Declares the binding type for the activity_course_detail layout. It exposes final references to
 * 32 views and one bindable CourseDetailVo variable, mData. Static factories inflate that layout
 * or bind an existing view tree, and the overloads without a component forward with
 * DataBindingUtil.getDefaultComponent(). The concrete subclass supplies the views through the
 * protected constructor and implements setData, which pushes the data into the views. getData
 * simply returns whatever setData last stored.
 */
package com.evveno.coschoolmobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evveno.coschoolbase.vo.CourseDetailVo;
import com.evveno.coschoolbase.widget.AspectRatioImageView;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.ui.ProgressView;
import com.evveno.coschoolmobile.ui.course.ScrollViewPager;
import com.evveno.coschoolmobile.widget.SlidingFloatScrollView;
import com.evveno.coschoolmobile.widget.SlimTabLayout;

public abstract class ActivityCourseDetailBinding extends ViewDataBinding {
    @Bindable
    protected CourseDetailVo mData;
    @NonNull
    public final View dividerArea;
    @NonNull
    public final ScrollViewPager fragmentPagers;
    @NonNull
    public final ImageView ivBackDetail;
    @NonNull
    public final AspectRatioImageView ivCourseProfile;
    @NonNull
    public final ImageView ivQxb;
    @NonNull
    public final ImageView ivRestoreDetail;
    @NonNull
    public final ImageView ivShareDetail;
    @NonNull
    public final LinearLayout llDetailTop;
    @NonNull
    public final ProgressView prv;
    @NonNull
    public final RelativeLayout rlBotoom;
    @NonNull
    public final RelativeLayout rlBottomLeft;
    @NonNull
    public final RelativeLayout rlMc;
    @NonNull
    public final RelativeLayout rlTitle;
    @NonNull
    public final SlidingFloatScrollView scrollView;
    /**
     * The subclass fills this from slot 0, so it is the root view of the layout.
     */
    @NonNull
    public final SwipeRefreshLayout srv;

    @NonNull
    public final SlimTabLayout tabFragment;
    @NonNull
    public final SlimTabLayout tabFragmentFloat;
    @NonNull
    public final TextView tvAction;
    @NonNull
    public final TextView tvCategory;
    @NonNull
    public final TextView tvClassType;
    @NonNull
    public final TextView tvCombination;
    @NonNull
    public final TextView tvCourseName;
    @NonNull
    public final TextView tvCourseStatus;
    @NonNull
    public final TextView tvFree;
    @NonNull
    public final TextView tvOriginalPrice;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvProgress;
    @NonNull
    public final TextView tvProgressDetail;
    @NonNull
    public final TextView tvStuCount;
    @NonNull
    public final TextView tvTag;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTitle;
    /**
     * Stores the 32 views exactly in parameter order. Many neighbouring parameters share the
     * TextView or ImageView type, so a reordered argument in the subclass would still compile but
     * wire the wrong view to a field.
     */
    protected ActivityCourseDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        View dividerArea, ScrollViewPager fragmentPagers, ImageView ivBackDetail,
        AspectRatioImageView ivCourseProfile, ImageView ivQxb, ImageView ivRestoreDetail,
        ImageView ivShareDetail, LinearLayout llDetailTop, ProgressView prv,
        RelativeLayout rlBotoom, RelativeLayout rlBottomLeft, RelativeLayout rlMc,
        RelativeLayout rlTitle, SlidingFloatScrollView scrollView, SwipeRefreshLayout srv,
        SlimTabLayout tabFragment, SlimTabLayout tabFragmentFloat, TextView tvAction,
        TextView tvCategory, TextView tvClassType, TextView tvCombination,
        TextView tvCourseName, TextView tvCourseStatus, TextView tvFree,
        TextView tvOriginalPrice, TextView tvPrice, TextView tvProgress,
        TextView tvProgressDetail, TextView tvStuCount, TextView tvTag, TextView tvTime,
        TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerArea = dividerArea;
        this.fragmentPagers = fragmentPagers;
        this.ivBackDetail = ivBackDetail;
        this.ivCourseProfile = ivCourseProfile;
        this.ivQxb = ivQxb;
        this.ivRestoreDetail = ivRestoreDetail;
        this.ivShareDetail = ivShareDetail;
        this.llDetailTop = llDetailTop;
        this.prv = prv;
        this.rlBotoom = rlBotoom;
        this.rlBottomLeft = rlBottomLeft;
        this.rlMc = rlMc;
        this.rlTitle = rlTitle;
        this.scrollView = scrollView;
        this.srv = srv;
        this.tabFragment = tabFragment;
        this.tabFragmentFloat = tabFragmentFloat;
        this.tvAction = tvAction;
        this.tvCategory = tvCategory;
        this.tvClassType = tvClassType;
        this.tvCombination = tvCombination;
        this.tvCourseName = tvCourseName;
        this.tvCourseStatus = tvCourseStatus;
        this.tvFree = tvFree;
        this.tvOriginalPrice = tvOriginalPrice;
        this.tvPrice = tvPrice;
        this.tvProgress = tvProgress;
        this.tvProgressDetail = tvProgressDetail;
        this.tvStuCount = tvStuCount;
        this.tvTag = tvTag;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }
    /**
     * Implementations store the value and schedule a rebind. Null is accepted, as the annotation
     * states.
     */
    public abstract void setData(@Nullable CourseDetailVo data);
    @Nullable
    public CourseDetailVo getData() {
        // Returns the value last passed to setData, or null if setData has not been called yet.
        return mData;
    }
    @NonNull
    public static ActivityCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the component registered process-wide through DataBindingUtil, which may be null
        // when none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent bindingComponent) {
        // root and attachToRoot behave as in LayoutInflater: attach when true, otherwise root only
        // supplies layout parameters. The cast relies on the binding class registered for
        // R.layout.activity_course_detail.
        return (ActivityCourseDetailBinding)DataBindingUtil.inflate(inflater, R.layout.activity_course_detail, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static ActivityCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the detached overload with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a container.
        return (ActivityCourseDetailBinding)DataBindingUtil.inflate(inflater, R.layout.activity_course_detail, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityCourseDetailBinding bind(@NonNull View view) {
        // Forwards with the default component. The view must be the root of a hierarchy inflated
        // from activity_course_detail.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCourseDetailBinding bind(@NonNull View view,
        @Nullable DataBindingComponent bindingComponent) {
        // Maps an already inflated activity_course_detail tree onto this binding type instead of
        // inflating a new one.
        return (ActivityCourseDetailBinding)bind(bindingComponent, view, R.layout.activity_course_detail);
    }
}
