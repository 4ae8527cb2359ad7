/*
 * Makes a ViewPager take the height of one page instead of filling its parent, for use inside a
 * scrolling view. onMeasure measures the page found at the stored position with unlimited height,
 * then fixes its own height to that plus padding. resetHeight stores a new position and requests
 * another layout pass.
 */
package com.evveno.coschoolmobile.ui.course;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 放在滚动视图中的 ViewPager：高度随当前页的内容，翻页后调用 {@link #resetHeight(int)}
 * 换成新一页的高度。
 */
public class ScrollViewPager extends ViewPager {

    /**
     * Defaults to 0, so the first page sets the height until resetHeight is called.
     */
    private int mCurrentPosition;

    public ScrollViewPager(Context context) {
        super(context);
    }

    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 按第 position 页的内容确定高度
     */
    public void resetHeight(int position) {
        mCurrentPosition = position;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childWidthSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec)
                - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        // An unspecified height lets each page report its full content height instead of being cut
        // to the pager's size.
        int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        View page = pageAt(mCurrentPosition);
        int height = 0;
        if (page != null) {
            page.measure(childWidthSpec, childHeightSpec);
            height = page.getMeasuredHeight();
        } else {
            // Before the pages are laid out, the tallest page sets the height.
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(childWidthSpec, childHeightSpec);
                height = Math.max(height, child.getMeasuredHeight());
            }
        }
        // If nothing measured taller than 0, the parent's height spec is passed on unchanged.
        if (height > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height + getPaddingTop() + getPaddingBottom(),
                    MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 第 position 页的视图：ViewPager 把第 position 页横向排在 position 个页宽处。尚未排好时为 null。
     */
    private View pageAt(int position) {
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            return null;
        }
        // Example: with left padding 10, page width 500 and page margin 20, page 2 is expected at
        // left 10 + 2 × 520 = 1050.
        int left = getPaddingLeft() + position * (width + getPageMargin());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Decor views are skipped, and a child with zero width has not been laid out yet, so
            // it cannot be matched by position.
            if (!((LayoutParams) child.getLayoutParams()).isDecor && child.getLeft() == left
                    && child.getWidth() > 0) {
                return child;
            }
        }
        return null;
    }
}
