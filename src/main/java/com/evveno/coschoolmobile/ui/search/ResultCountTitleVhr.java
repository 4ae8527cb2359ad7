/*
 * Binds the header row above search results by copying the count from its ResultCountTitle item
 * into the row's binding.
 */
package com.evveno.coschoolmobile.ui.search;

import android.databinding.ViewDataBinding;

import com.evveno.coschoolbase.domain.core.rvskeleton.BindingVhr;
import com.evveno.coschoolbase.domain.core.rvskeleton.LayoutId;
import com.evveno.coschoolbase.vo.ResultCountTitle;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.databinding.ItemResultCountTitleBinding;

/**
 * 课程搜索结果数目标题栏
 */
@LayoutId(R.layout.item_result_count_title)
public class ResultCountTitleVhr extends BindingVhr<ResultCountTitle, ItemResultCountTitleBinding> {

    public ResultCountTitleVhr(ViewDataBinding binding) {
        super(binding);
    }

    @Override
    public void bind(ResultCountTitle entity) {
        getBinding().setCount(entity.getCount());
        // Applies the new count right away instead of on the next frame, so a reused row does not
        // draw with the old value.
        getBinding().executePendingBindings();
    }
}
