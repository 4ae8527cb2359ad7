/*
 * Header row for the history list: shows the clear-history button only when its SearchTitle
 * reports saved history, and routes that button's clicks to the title's listener.
 */
package com.evveno.coschoolmobile.ui.search;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.evveno.coschoolbase.domain.core.rvskeleton.BindingVhr;
import com.evveno.coschoolbase.domain.core.rvskeleton.LayoutId;
import com.evveno.coschoolbase.vo.SearchTitle;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.databinding.ItemSearchTitleBinding;

/**
 * 历史搜索列表标题栏
 */
@LayoutId(R.layout.item_search_title)
public class SearchTitleVhr extends BindingVhr<SearchTitle, ItemSearchTitleBinding> {

    public SearchTitleVhr(ViewDataBinding binding) {
        super(binding);
    }

    @Override
    public void bind(SearchTitle entity) {
        // Visibility is recomputed on each bind, so after a clear the activity's
        // setHasHistory(false) and re-add are enough to hide the button.
        getBinding().cleanHistoryTv.setVisibility(entity.isHasHistory() ? View.VISIBLE : View.GONE);
        // The listener comes from the item, so clicks call back into the activity's cleanHistory.
        getBinding().cleanHistoryTv.setOnClickListener(entity.getOnCleanListener());
    }
}
