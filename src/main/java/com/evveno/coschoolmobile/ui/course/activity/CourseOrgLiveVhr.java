/*
 * Binds a course to a row of the organisation live list the same way as the grid cell: the
 * combination tag shows only for the COMBINATION category type, and the course goes to the
 * layout's data binding.
 */
package com.evveno.coschoolmobile.ui.course.activity;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.evveno.coschoolbase.domain.core.rvskeleton.BindingVhr;
import com.evveno.coschoolbase.domain.core.rvskeleton.LayoutId;
import com.evveno.coschoolbase.vo.CourseVo;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.databinding.ItemCourseOrgLiveBinding;

/**
 * 机构直播课列表的课程项（显示上课时间）
 */
@LayoutId(R.layout.item_course_org_live)
public class CourseOrgLiveVhr extends BindingVhr<CourseVo, ItemCourseOrgLiveBinding> {

    public CourseOrgLiveVhr(ViewDataBinding binding) {
        super(binding);
    }

    @Override
    public void bind(CourseVo course) {
        // Set in both directions because the holder may be reused from a row showing another
        // course.
        getBinding().tvCombination.setVisibility("COMBINATION".equals(course.courseCategoryType) ? View.VISIBLE : View.GONE);
        getBinding().setCourse(course);
        getBinding().executePendingBindings();
    }
}
