/*
 * Binds a course to a grid cell through data binding, and shows the combination tag only for
 * courses whose category type is COMBINATION.
 */
package com.evveno.coschoolmobile.ui.course.activity;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.evveno.coschoolbase.domain.core.rvskeleton.BindingVhr;
import com.evveno.coschoolbase.domain.core.rvskeleton.LayoutId;
import com.evveno.coschoolbase.vo.CourseVo;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.databinding.ItemCourseGridBinding;

/**
 * 课程列表（两列网格）的课程项
 */
@LayoutId(R.layout.item_course_grid)
public class CourseGridVhr extends BindingVhr<CourseVo, ItemCourseGridBinding> {

    public CourseGridVhr(ViewDataBinding binding) {
        super(binding);
    }

    @Override
    public void bind(CourseVo course) {
        // Holders are reused between rows, so the combination tag is set either way.
        getBinding().tvCombination.setVisibility("COMBINATION".equals(course.courseCategoryType) ? View.VISIBLE : View.GONE);
        getBinding().setCourse(course);
        // Applies the binding at once instead of on the next frame, so a recycled cell does not
        // briefly show the previous course.
        getBinding().executePendingBindings();
    }
}
