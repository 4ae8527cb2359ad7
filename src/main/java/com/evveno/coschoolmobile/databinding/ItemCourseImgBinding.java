/*
 * Declares the view handles and the hotRecord variable for the item_course_img layout. It also
 * provides static factories that inflate that layout or bind an existing view from it through
 * DataBindingUtil. Overloads without a DataBindingComponent forward DataBindingUtil's default
 * component. The object returned is the concrete subclass, which hands its views to this
 * constructor and implements setHotRecord.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evveno.coschoolbase.vo.HotRecordCourseVo;
import com.evveno.coschoolbase.widget.AspectRatioImageView;
import com.evveno.coschoolmobile.R;

public abstract class ItemCourseImgBinding extends ViewDataBinding {

    @NonNull
    public final AspectRatioImageView ivImg;
    @NonNull
    public final LinearLayout llItem;
    @NonNull
    public final TextView ongoingTv;
    @NonNull
    public final TextView tvCombination;
    @NonNull
    public final TextView tvLearningCount;
    @NonNull
    public final TextView tvName;
    /**
     * Written by the subclass in setHotRecord; getHotRecord returns it as is, including null.
     */
    @Bindable
    protected HotRecordCourseVo mHotRecord;

    /**
     * The subclass passes the views it found while mapping the layout. localFieldCount is the
     * number of observable fields it tracks.
     */
    protected ItemCourseImgBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                   AspectRatioImageView ivImg, LinearLayout llItem, TextView ongoingTv,
                                   TextView tvCombination, TextView tvLearningCount, TextView tvName) {
        super(bindingComponent, root, localFieldCount);
        this.ivImg = ivImg;
        this.llItem = llItem;
        this.ongoingTv = ongoingTv;
        this.tvCombination = tvCombination;
        this.tvLearningCount = tvLearningCount;
        this.tvName = tvName;
    }

    public abstract void setHotRecord(@Nullable HotRecordCourseVo HotRecord);

    @Nullable
    public HotRecordCourseVo getHotRecord() {
        return mHotRecord;
    }

    @NonNull
    public static ItemCourseImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCourseImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the inflated view is added to root. With false, root only
        // supplies layout params.
        return (ItemCourseImgBinding)DataBindingUtil.<ItemCourseImgBinding>inflate(inflater, R.layout.item_course_img, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static ItemCourseImgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCourseImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the returned binding's root view is detached.
        return (ItemCourseImgBinding)DataBindingUtil.<ItemCourseImgBinding>inflate(inflater, R.layout.item_course_img, null, false, bindingComponent);
    }
    @NonNull
    public static ItemCourseImgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCourseImgBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on the view having been inflated from item_course_img.
        return (ItemCourseImgBinding)bind(bindingComponent, view, R.layout.item_course_img);
    }
}
