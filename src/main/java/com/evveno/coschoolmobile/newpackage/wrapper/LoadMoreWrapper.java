/*
 * Wraps another adapter and appends one footer row whose look depends on the load state. Every
 * position below the wrapped count goes straight to the wrapped adapter, and the position equal to
 * that count is the footer. The footer cell object is created along with the footer holder and
 * reused at bind time to draw the current state.
 */
package com.evveno.coschoolmobile.newpackage.wrapper;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseViewHolder;
import com.evveno.coschoolmobile.newpackage.rvcell.RefreshFootCell;

/**
 * 给列表加上"加载更多"的底部行：包装原适配器，在最后多出一行显示加载状态。
 * 状态取 {@link RefreshFootCell} 的 LOADING_IN(1) 加载中、LOADING_COMPLETE(2) 加载完成、
 * LOADING_END(3) 已经到底。原适配器的 notifyDataSetChanged 会转给列表。
 */
public class LoadMoreWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 底部行的类型，不与原适配器的类型冲突
     */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE;

    private final RecyclerView.Adapter mAdapter;
    private RefreshFootCell mFootCell;
    /**
     * Starts as load complete, so the footer shows that state until setLoadState is first called.
     */
    private int mLoadState = RefreshFootCell.LOADING_COMPLETE;

    public LoadMoreWrapper(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    public void setLoadState(int loadState) {
        mLoadState = loadState;
        // The footer is the last row, so only it is redrawn; with 5 wrapped items that is position
        // 5.
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == mAdapter.getItemCount()) {
            return TYPE_FOOTER;
        }
        return mAdapter.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            mFootCell = new RefreshFootCell(parent.getContext());
            return mFootCell.onCreateViewHolder(parent, viewType);
        }
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_FOOTER) {
            // The state is copied onto the cell just before binding, so the most recent
            // setLoadState value is what shows.
            mFootCell.loadingState = mLoadState;
            mFootCell.onBindViewHolder((RVBaseViewHolder) holder, position);
        } else {
            mAdapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return mAdapter.getItemCount() + 1;
    }
}
