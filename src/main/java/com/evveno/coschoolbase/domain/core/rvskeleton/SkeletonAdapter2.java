package com.evveno.coschoolbase.domain.core.rvskeleton;

import android.support.v7.widget.RecyclerView;

/**
 * 给嵌在滚动容器里、自身不滚动的列表用的 SkeletonAdapter：不监听列表自己的滚动，
 * 由外层滚动到底时调用 {@link #loadMore(RecyclerView)} 加载更多
 */
public class SkeletonAdapter2 extends SkeletonAdapter {

    public SkeletonAdapter2(VhrFactory factory, Runnable onFetchMore) {
        super(factory, onFetchMore);
    }

    /**
     * A nested list lays out all of its rows, so its own scroll callbacks would fetch every page at
     * once. Fetching is started by loadMore only.
     */
    @Override
    protected void listenScroll(RecyclerView recyclerView) {
    }

    /**
     * 加载更多，加载中或没有下页时什么都不做
     * @param recyclerView 使用本适配器的列表
     */
    public void loadMore(RecyclerView recyclerView) {
        fetchMore(recyclerView);
    }
}
