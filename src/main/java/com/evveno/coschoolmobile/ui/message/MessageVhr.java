/*
 * Recycler view holder that binds a TeacherVo to the item_teacher_list_2 layout and loads the
 * teacher's photo as a circle.
 */
package com.evveno.coschoolmobile.ui.message;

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
 * Teacher Ver Holder
 */

@LayoutId(R.layout.item_teacher_list_2)
public class MessageVhr extends BindingVhr<TeacherVo, ItemTeacherList2Binding> {

    public MessageVhr(ViewDataBinding binding) {
        super(binding);
    }


    @Override
    public void bind(TeacherVo data) {
        // Data binding fills the item's fields; Glide loads the mugshot into ivHeader, shows the
        // default teacher drawable until the image arrives, and crops it to the centre and then to
        // a circle.
        getBinding().setData(data);
        Glide.with(itemView.getContext())
                .load(data.getMugshot())
                .apply(new RequestOptions()
                .placeholder(R.drawable.ic_default_teacher)
                .transforms(new CenterCrop(), new CircleCrop()))
                .into(getBinding().ivHeader);
    }
}
