/*
 * Fills one comment row in an institute's comment list. The data-binding variable gets the
 * comment, the avatar is loaded and cropped to a circle behind a placeholder, and the rating bar
 * is set from the score.
 */
package com.evveno.coschoolmobile.ui.course.institute;

import android.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.evveno.coschoolbase.domain.core.rvskeleton.BindingVhr;
import com.evveno.coschoolbase.domain.core.rvskeleton.LayoutId;
import com.evveno.coschoolbase.vo.InstituteCommentVo;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.databinding.ItemCommentListBinding;

@LayoutId(R.layout.item_comment_list)
public class InstituteCommentVhr extends BindingVhr<InstituteCommentVo, ItemCommentListBinding> {

    public InstituteCommentVhr(ViewDataBinding binding) {
        super(binding);
    }

    @Override
    public void bind(InstituteCommentVo data) {
        // executePendingBindings applies the bound values at once, so the row holds this comment's
        // text before it is drawn or recycled.
        getBinding().setData(data);
        getBinding().executePendingBindings();
        Glide.with(itemView.getContext()).load(data.getMugshot())
                .apply(new RequestOptions().placeholder(R.drawable.ph_avatar)
                        .transforms(new CenterCrop(), new CircleCrop()))
                .into(getBinding().ivHeader);
        // The score arrives as a string and is parsed here. A null or non-numeric score makes
        // parseFloat throw.
        getBinding().rbScore.setRating(Float.parseFloat(data.getScore()));
    }

}
