/*
 * Recycler view holder for one hot recorded course. The @LayoutId annotation names the item
 * layout, and bind passes the value object to the generated binding.
 */
package com.evveno.coschoolmobile.ui.course.mainpage;

import android.databinding.ViewDataBinding;

import com.evveno.coschoolbase.domain.core.rvskeleton.BindingVhr;
import com.evveno.coschoolbase.domain.core.rvskeleton.LayoutId;
import com.evveno.coschoolbase.vo.HotRecordCourseVo;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.databinding.ItemCourseImgBinding;

/**
 * 热门录播课程
 */
@LayoutId(R.layout.item_course_img)
public class CourseItemVh extends BindingVhr<HotRecordCourseVo, ItemCourseImgBinding> {

    public CourseItemVh(ViewDataBinding binding) {
        super(binding);
    }

    @Override
    public void bind(HotRecordCourseVo courseVo) {
        // The binding's layout expressions do all the rendering, so no views are touched here.
        getBinding().setHotRecord(courseVo);
    }
}
