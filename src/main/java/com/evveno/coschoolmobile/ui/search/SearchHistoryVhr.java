/*
 * Row holder for one past search; it writes the stored keyword into the row's text view, while
 * taps are handled by the adapter listener that SearchActivity registers.
 */
package com.evveno.coschoolmobile.ui.search;

import android.databinding.ViewDataBinding;

import com.evveno.coschoolbase.domain.core.rvskeleton.BindingVhr;
import com.evveno.coschoolbase.domain.core.rvskeleton.LayoutId;
import com.evveno.coschoolbase.vo.SearchHistory;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.databinding.ItemSearchHistoryBinding;

/**
 * 显示历史搜索的关键词
 */
@LayoutId(R.layout.item_search_history)
public class SearchHistoryVhr extends BindingVhr<SearchHistory, ItemSearchHistoryBinding> {
    public SearchHistoryVhr(ViewDataBinding binding) {
        super(binding);
    }

    @Override
    public void bind(SearchHistory entity) {
        // The text is set on the view directly rather than through a binding variable, so no
        // pending bindings need flushing.
        getBinding().historyTv.setText(entity.keyword);
    }
}
