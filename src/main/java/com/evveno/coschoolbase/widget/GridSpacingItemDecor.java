/*
 * Item decoration that gives a fixed-column grid even gaps, computed from each item's adapter
 * position. The Builder collects the span count (default 1) and the spacings, converting dp to
 * pixels, and build() copies them into final fields. getItemOffsets takes the column from position
 * % spanCount and splits the horizontal gap so that every column gives up the same total width.
 */
package com.evveno.coschoolbase.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evveno.coschoolbase.util.DimenUtils;

/**
 * 网格列表的间距：列与列之间留 horizontalSpace（两侧边缘不留），行与行之间留 verticalSpace；
 * includeVerticalEdge 时第一行上方和最后一行下方也留 verticalSpace。
 * 用 {@link #builder()} 创建。
 */
public class GridSpacingItemDecor extends RecyclerView.ItemDecoration {

    private final int mSpanCount;
    private final int mHorizontalSpace;
    private final int mVerticalSpace;
    private final boolean mIncludeVerticalEdge;

    private GridSpacingItemDecor(Builder builder) {
        mSpanCount = builder.mSpanCount;
        mHorizontalSpace = builder.mHorizontalSpace;
        mVerticalSpace = builder.mVerticalSpace;
        mIncludeVerticalEdge = builder.mIncludeVerticalEdge;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view with no adapter position, for example one being removed, returns before any
        // offset is set.
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // The column comes from the position alone, so every item is assumed to take one span;
        // with spanCount 3, position 7 is in column 1.
        int column = position % mSpanCount;
        // Each item gives up the same width in total, so the columns stay equally wide. With 2
        // columns and 30 px: the left item takes 0 | 15, the right one 15 | 0.
        outRect.left = column * mHorizontalSpace / mSpanCount;
        // With 3 columns and 30 px: column 0 gets 0 | 20, column 1 gets 10 | 10, column 2 gets 20
        // | 0, so each item loses 20 px.
        outRect.right = mHorizontalSpace - (column + 1) * mHorizontalSpace / mSpanCount;
        boolean firstRow = position < mSpanCount;
        // With the edge included, the first row gets space above and every row gets space below,
        // so rows are still one verticalSpace apart. Without it, only rows after the first get
        // space above.
        if (mIncludeVerticalEdge) {
            outRect.top = firstRow ? mVerticalSpace : 0;
            outRect.bottom = mVerticalSpace;
        } else {
            outRect.top = firstRow ? 0 : mVerticalSpace;
            outRect.bottom = 0;
        }
    }

    public static class Builder {
        /**
         * A default of 1 keeps the modulo and division in getItemOffsets from dividing by zero
         * when spanCount() is never called; spanCount must be at least 1.
         */
        private int mSpanCount = 1;
        private int mHorizontalSpace;
        private int mVerticalSpace;
        private boolean mIncludeVerticalEdge;

        public Builder spanCount(int spanCount) {
            mSpanCount = spanCount;
            return this;
        }

        public Builder horizontalSpaceDp(Context context, int dp) {
            mHorizontalSpace = DimenUtils.dp2px(context, dp);
            return this;
        }

        public Builder verticalSpaceDp(Context context, int dp) {
            mVerticalSpace = DimenUtils.dp2px(context, dp);
            return this;
        }

        public Builder includeVerticalEdge(boolean includeVerticalEdge) {
            mIncludeVerticalEdge = includeVerticalEdge;
            return this;
        }

        public GridSpacingItemDecor build() {
            return new GridSpacingItemDecor(this);
        }
    }
}
