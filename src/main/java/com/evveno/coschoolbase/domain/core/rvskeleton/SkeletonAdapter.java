package com.evveno.coschoolbase.domain.core.rvskeleton;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器骨架：数据项的 vhr 由 {@link VhrFactory} 生成，带点击回调和加载更多。
 * <p>
 * 加载更多：构造时传入 onFetchMore 即开启。滚动到离末尾不足 {@link #VISIBLE_THRESHOLD} 项时，
 * 在末尾加入一个 {@link LoadMoreFlesh} 行并调用 onFetchMore；调用方在结果返回后先
 * {@link #setFetchingMore(boolean)} false，再 {@link #removeFetching()} 移除这一行并自己通知，
 * 然后按是否还有下页调用 {@link #enableFetchMore()} 或 {@link #disableFetchMore()}。
 * <p>
 * 除 {@link #setItems(List)} 外，增删数据的方法都不发通知，由调用方通知。
 */
public class SkeletonAdapter extends RecyclerView.Adapter<AbsSkeletonVhr> {

    /**
     * 加载更多行的 viewType，工厂的 viewType 从 0 开始，不会与它重复
     */
    private static final int VIEW_TYPE_FETCHING = -1;

    /**
     * 最后可见项离末尾不足这个数时开始加载更多
     */
    private static final int VISIBLE_THRESHOLD = 2;

    private final VhrFactory mFactory;
    private final List<Object> mItems = new ArrayList<>();

    @Nullable
    private final Runnable mOnFetchMore;
    private final LoadMoreFlesh mLoadMoreItem = new LoadMoreFlesh();
    private boolean mFetchMoreEnabled;
    private boolean mFetchingMore;

    @Nullable
    private OnStabListener mOnStabListener;

    @Nullable
    private RecyclerView.OnScrollListener mScrollListener;

    public SkeletonAdapter(VhrFactory factory) {
        this(factory, null);
    }

    /**
     * @param onFetchMore 加载下一页，传 null 则不加载更多
     */
    public SkeletonAdapter(VhrFactory factory, @Nullable Runnable onFetchMore) {
        mFactory = factory;
        mOnFetchMore = onFetchMore;
        mFetchMoreEnabled = onFetchMore != null;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Rows whose item is a Flesh with crossColumn span the whole row of a grid. The layout
        // manager has to be set before the adapter for this to apply.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    Object item = mItems.get(position);
                    if (item instanceof Flesh && ((Flesh) item).crossColumn()) {
                        return manager.getSpanCount();
                    }
                    return 1;
                }
            });
        }
        if (mOnFetchMore != null) {
            listenScroll(recyclerView);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (mScrollListener != null) {
            recyclerView.removeOnScrollListener(mScrollListener);
            mScrollListener = null;
        }
    }

    /**
     * 监听列表自身的滚动，接近末尾时加载更多
     */
    protected void listenScroll(RecyclerView recyclerView) {
        mScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // The layout manager is read on every call, so it may also be set after the
                // adapter. Grid managers are LinearLayoutManagers too.
                RecyclerView.LayoutManager manager = rv.getLayoutManager();
                if (!(manager instanceof LinearLayoutManager)) {
                    return;
                }
                int lastVisible = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
                // With 20 items and last visible index 18, 20 <= 18 + 2 starts the fetch.
                if (manager.getItemCount() <= lastVisible + VISIBLE_THRESHOLD) {
                    fetchMore(rv);
                }
            }
        };
        recyclerView.addOnScrollListener(mScrollListener);
    }

    /**
     * 在末尾加入加载更多行并调用 onFetchMore。加载中或已关闭加载更多时什么都不做。
     */
    protected void fetchMore(final RecyclerView recyclerView) {
        if (!mFetchMoreEnabled || mFetchingMore || mOnFetchMore == null) {
            return;
        }
        mFetchingMore = true;
        // The adapter must not change while RecyclerView is scrolling or laying out, so the row is
        // added on the next message. A response observed on the main thread is posted later, so it
        // always finds the row at the end.
        recyclerView.post(() -> {
            mItems.add(mLoadMoreItem);
            notifyItemInserted(mItems.size() - 1);
        });
        mOnFetchMore.run();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = mItems.get(position);
        if (item == mLoadMoreItem) {
            return VIEW_TYPE_FETCHING;
        }
        return mFactory.obtainViewType(item);
    }

    @NonNull
    @Override
    public AbsSkeletonVhr onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_FETCHING) {
            return new FetchingVhr(parent);
        }
        return mFactory.create(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull final AbsSkeletonVhr holder, int position) {
        Object item = mItems.get(position);
        // Set before bind, so a vhr that sets its own click listener on itemView keeps it.
        if (mOnStabListener != null && item != mLoadMoreItem) {
            holder.itemView.setOnClickListener(v -> {
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION && mOnStabListener != null) {
                    mOnStabListener.onStab(mItems.get(pos));
                }
            });
        }
        holder.bind(item);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * 替换全部数据并刷新列表，加载更多行也一并去掉
     */
    public void setItems(List<?> items) {
        mItems.clear();
        mItems.addAll(items);
        mFetchingMore = false;
        notifyDataSetChanged();
    }

    public void addItems(List<?> items) {
        mItems.addAll(items);
    }

    public void addItem(Object item) {
        mItems.add(item);
    }

    public void addItem(int index, Object item) {
        mItems.add(index, item);
    }

    /**
     * 清空数据，加载更多行也一并去掉
     */
    public void clearItems() {
        mItems.clear();
        mFetchingMore = false;
    }

    /**
     * @return 被移除的数据项
     */
    public Object removeItem(int index) {
        return mItems.remove(index);
    }

    /**
     * 移除从 fromIndex 开始到末尾的所有数据项，例如 removeItems(1) 只保留第一项
     */
    public void removeItems(int fromIndex) {
        mItems.subList(fromIndex, mItems.size()).clear();
    }

    /**
     * @return 被移除项原来的位置，不在列表中返回 -1
     */
    public int removeOne(Object item) {
        int index = mItems.indexOf(item);
        if (index != -1) {
            mItems.remove(index);
        }
        return index;
    }

    public Object getItemAt(int index) {
        return mItems.get(index);
    }

    /**
     * @return 适配器使用的数据列表本身，对它的修改直接作用于适配器
     */
    public List<Object> items() {
        return mItems;
    }

    /**
     * 标记是否正在加载更多，加载中不会再次触发加载
     */
    public void setFetchingMore(boolean fetchingMore) {
        mFetchingMore = fetchingMore;
    }

    /**
     * 移除加载更多行，加载结束，之后滚动到末尾可以再次加载
     */
    public void removeFetching() {
        mItems.remove(mLoadMoreItem);
        mFetchingMore = false;
    }

    public void enableFetchMore() {
        mFetchMoreEnabled = true;
    }

    public void disableFetchMore() {
        mFetchMoreEnabled = false;
    }

    public void setOnStabListener(@Nullable OnStabListener onStabListener) {
        mOnStabListener = onStabListener;
    }

    /**
     * 数据项点击回调
     */
    public interface OnStabListener {
        void onStab(Object item);
    }

    /**
     * 加载更多行：转圈加一句提示
     */
    private static class FetchingVhr extends AbsSkeletonVhr<LoadMoreFlesh> {

        FetchingVhr(ViewGroup parent) {
            super(new LinearLayout(parent.getContext()));
            LinearLayout layout = (LinearLayout) itemView;
            int padding = Math.round(12 * parent.getResources().getDisplayMetrics().density);
            layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            layout.setGravity(Gravity.CENTER);
            layout.setPadding(padding, padding, padding, padding);
            ProgressBar progressBar = new ProgressBar(parent.getContext(), null, android.R.attr.progressBarStyleSmall);
            layout.addView(progressBar);
            TextView textView = new TextView(parent.getContext());
            textView.setText("加载中...");
            textView.setPadding(padding, 0, 0, 0);
            layout.addView(textView);
        }

        @Override
        public void bind(LoadMoreFlesh data) {
        }
    }
}
