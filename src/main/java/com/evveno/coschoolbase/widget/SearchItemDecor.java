/*
 * Item decoration for the search results grid that works from each view's GridLayoutManager span
 * index and span size, not from its adapter position, so rows of mixed width are handled.
 * Full-width rows get zero offsets, and other items get their share of the horizontal gap plus
 * verticalSpace below. The Builder converts dp values to pixels before build() copies them.
 */
package com.evveno.coschoolbase.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evveno.coschoolbase.util.DimenUtils;

/**
 * 搜索结果的间距：标题等占满一行的条目不留间距；课程格子之间留 horizontalSpace，
 * 每个格子下方留 verticalSpace。用 {@link #builder()} 创建。
 */
public class SearchItemDecor extends RecyclerView.ItemDecoration {

    private final int mHorizontalSpace;
    private final int mVerticalSpace;

    private SearchItemDecor(Builder builder) {
        mHorizontalSpace = builder.mHorizontalSpace;
        mVerticalSpace = builder.mVerticalSpace;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = 1;
        int spanIndex = 0;
        int spanSize = 1;
        // Under any other layout manager the defaults behave as one column: no side offsets, only
        // the space below.
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            spanIndex = params.getSpanIndex();
            spanSize = params.getSpanSize();
        }
        // Rows across the whole width (the result count, section titles) get no spacing.
        if (spanSize == spanCount && spanCount > 1) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // With 2 columns and 24 px: span index 0 gets 0 | 12 and span index 1 gets 12 | 0.
        outRect.left = spanIndex * mHorizontalSpace / spanCount;
        outRect.right = mHorizontalSpace - (spanIndex + 1) * mHorizontalSpace / spanCount;
        // No top offset, so the first row of cells sits directly under whatever comes before it.
        outRect.top = 0;
        outRect.bottom = mVerticalSpace;
    }

    public static class Builder {
        private int mHorizontalSpace;
        private int mVerticalSpace;

        public Builder horizontalSpaceDp(Context context, int dp) {
            mHorizontalSpace = DimenUtils.dp2px(context, dp);
            return this;
        }

        public Builder verticalSpaceDp(Context context, int dp) {
            mVerticalSpace = DimenUtils.dp2px(context, dp);
            return this;
        }

        public SearchItemDecor build() {
            return new SearchItemDecor(this);
        }
    }
}
