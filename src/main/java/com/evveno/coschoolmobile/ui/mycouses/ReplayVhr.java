/*
 * Binds one course into a recorded-course row, showing a combination tag and greying the row when
 * the course is closed. The constructor captures the layout's own text colors so a row greyed for
 * a closed course can be restored when the holder is reused for an open one. The learning-count
 * view is filled from the revise time field, and the rest comes from data binding.
 */
package com.evveno.coschoolmobile.ui.mycouses;

import android.content.res.ColorStateList;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.blankj.utilcode.util.ColorUtils;
import com.evveno.coschoolbase.domain.core.rvskeleton.BindingVhr;
import com.evveno.coschoolbase.domain.core.rvskeleton.LayoutId;
import com.evveno.coschoolbase.vo.CourseVo;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.databinding.ItemReplayBinding;

/**
 * 录播列表项辅助组件
 */
@LayoutId(R.layout.item_replay)
public class ReplayVhr extends BindingVhr<CourseVo, ItemReplayBinding> {

    /**
     * Layout default colors saved once per holder. The non-closed branch of bind restores them,
     * because the closed branch overwrites the text colors.
     */
    private final ColorStateList defaultNameColors;
    private final ColorStateList defaultCountColors;

    public ReplayVhr(ViewDataBinding binding) {
        super(binding);
        defaultNameColors = ((ItemReplayBinding) binding).courseNameTv.getTextColors();
        defaultCountColors = ((ItemReplayBinding) binding).learningCountTv.getTextColors();
    }

    @Override
    public void bind(CourseVo course) {

        if (course.courseCategoryType.equals("COMBINATION")) {
            getBinding().tvCombination.setVisibility(View.VISIBLE);
        } else {
            getBinding().tvCombination.setVisibility(View.GONE);
        }

        // Closed courses show the closed label and grey the name and count. Every other publish
        // state hides the label and puts the saved colors back.
        if (course.getPublishState().equals("CLOSED")) {
            getBinding().ongoingTv.setVisibility(View.VISIBLE);
            getBinding().ongoingTv.setText("已关闭");
            getBinding().ongoingTv.setTextColor(ColorUtils.getColor(R.color.color_black_8e));
            getBinding().courseNameTv.setTextColor(ColorUtils.getColor(R.color.color_black_8e));
            getBinding().learningCountTv.setTextColor(ColorUtils.getColor(R.color.color_black_8e));
        } else {
            getBinding().ongoingTv.setVisibility(View.GONE);
            getBinding().courseNameTv.setTextColor(defaultNameColors);
            getBinding().learningCountTv.setTextColor(defaultCountColors);
        }


        // The count view receives reviseTime as its text.
        getBinding().learningCountTv.setText(course.reviseTime);

        // Binds immediately so the row is complete before it is laid out.
        getBinding().setCourse(course);
        getBinding().executePendingBindings();
    }
}
