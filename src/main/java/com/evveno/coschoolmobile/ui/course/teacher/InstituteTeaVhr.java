/*
 * Binds one TeacherVo into an item_teacher_list_2 row: the data-binding variables are set from the
 * object, and its mugshot is loaded with Glide as a round image into ivHeader.
 */
package com.evveno.coschoolmobile.ui.course.teacher;

import android.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.evveno.coschoolbase.domain.core.rvskeleton.BindingVhr;
import com.evveno.coschoolbase.domain.core.rvskeleton.LayoutId;
import com.evveno.coschoolbase.vo.TeacherVo;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.databinding.ItemTeacherList2Binding;

/**
 * The layout given here is the one this view holder is tied to through the LayoutId annotation.
 */
@LayoutId(R.layout.item_teacher_list_2)
public class InstituteTeaVhr extends BindingVhr<TeacherVo, ItemTeacherList2Binding> {

    public InstituteTeaVhr(ViewDataBinding binding) {
        super(binding);
    }

    /**
     * executePendingBindings applies the new data right away instead of on the next frame, so a
     * recycled row does not briefly show the previous teacher. Glide shows ic_default_teacher
     * until the image loads, and applies CenterCrop and then CircleCrop in that order.
     */
    @Override
    public void bind(TeacherVo teacherVo) {
        getBinding().setData(teacherVo);
        getBinding().executePendingBindings();
        Glide.with(itemView.getContext()).load(teacherVo.getMugshot())
                .apply(new RequestOptions().placeholder(R.drawable.ic_default_teacher).transforms(new CenterCrop(), new CircleCrop()))
                .into(getBinding().ivHeader);
    }

}
