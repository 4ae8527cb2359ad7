/*
 * Binds one course into a live-course row, choosing a status label, label colors and a live
 * indicator from the course's publish state, run state and current period state. Each call first
 * puts the views back to a baseline, because a recycled row may still hold values from an earlier
 * course. Data binding then fills the remaining fields from the course object.
 */
package com.evveno.coschoolmobile.ui.mycouses;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.blankj.utilcode.util.ColorUtils;
import com.bumptech.glide.Glide;
import com.evveno.coschoolbase.domain.core.rvskeleton.BindingVhr;
import com.evveno.coschoolbase.domain.core.rvskeleton.LayoutId;
import com.evveno.coschoolbase.vo.CourseVo;
import com.evveno.coschoolmobile.MobileApplication;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.databinding.ItemLiveCourseBinding;

import timber.log.Timber;

/**
 * 直播课堂列表项辅助组件
 */
@LayoutId(R.layout.item_live_course)
public class LiveCourseVhr extends BindingVhr<CourseVo, ItemLiveCourseBinding> {

    public LiveCourseVhr(ViewDataBinding binding) {
        super(binding);
    }

    @Override
    public void bind(CourseVo course) {
        Timber.d("bind course:%s", course.getCourseName());


        // Combination courses show an extra tag; every other category hides it.
        if (course.courseCategoryType.equals("COMBINATION")) {
            getBinding().tvCombination.setVisibility(View.VISIBLE);
        } else {
            getBinding().tvCombination.setVisibility(View.GONE);
        }


        // Baseline for every bind: label visible and grey, name in the normal color, GIF hidden.
        // The branches below only override parts of it.
        getBinding().ongoingTv.setVisibility(View.VISIBLE);
        getBinding().ongoingTv.setTextColor(ColorUtils.getColor(R.color.color_black_8e));
        getBinding().courseNameTv.setTextColor(ColorUtils.getColor(R.color.color_36));

        // The animated GIF is loaded into the image on each bind but kept hidden. Only a
        // published, ongoing course whose current period is LIVE makes it visible.
        Glide.with(MobileApplication.getInstance())
                .asGif()
                .load(R.drawable.living)
                .into(getBinding().ivLiving);
        getBinding().ivLiving.setVisibility(View.GONE);

        // Publish state takes precedence over run state. For example, a CLOSED course is labelled
        // closed and greyed whatever its state is, and the run state is only consulted for PENDING
        // and PUBLISHED.
        if (course.getPublishState().equals("CLOSED")) {
            getBinding().ongoingTv.setText("已关闭");
            getBinding().ongoingTv.setTextColor(ColorUtils.getColor(R.color.color_black_8e));
            getBinding().courseNameTv.setTextColor(ColorUtils.getColor(R.color.color_black_8e));

        } else if (course.getPublishState().equals("PENDING")) {
            // A pending course gets the adjusting label only when its state is ONGOING, END or
            // READY.
            if (course.getState().equals("ONGOING") || course.getState().equals("END") || course.getState().equals("READY")) {
                getBinding().ongoingTv.setText("调整中");
            }
        } else if (course.getPublishState().equals("ARCHIVED")) {
            getBinding().ongoingTv.setText("已下架");
        } else if (course.getPublishState().equals("PUBLISHED")) {
            if (course.getState().equals("ONGOING")) {
                getBinding().ongoingTv.setText("进行中");
                getBinding().ongoingTv.setTextColor(ColorUtils.getColor(R.color.color_black_8e));
                if (course.getPeriodState().equals("LIVE")) {
                    getBinding().ivLiving.setVisibility(View.VISIBLE);
                } else {
                    getBinding().ivLiving.setVisibility(View.GONE);
                }
            } else if (course.getState().equals("END")) {
                getBinding().ongoingTv.setText("已结束");
            } else if (course.getState().equals("READY")) {
                getBinding().ongoingTv.setText("未开始");
            }
        }

        // executePendingBindings applies the bound course right away, so the row is complete
        // before RecyclerView measures it.
        getBinding().setCourse(course);
        getBinding().executePendingBindings();
    }

}
