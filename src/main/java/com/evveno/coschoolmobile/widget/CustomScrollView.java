/*
 * Tells a listener when a downward scroll first reaches the end of the single child. Each scroll
 * change checks both the new and the old offset against the content bottom, so the listener fires
 * once on arrival and stays silent until the view has left the bottom.
 */
package com.evveno.coschoolmobile.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;

/**
 * 滚动到底部时通知的 NestedScrollView（机构页：评论列表嵌在其中，滚到底部加载下一页）
 */
public class CustomScrollView extends NestedScrollView {

    private OnScrollToBottomListener mOnScrollToBottomListener;

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollToBottomListener(OnScrollToBottomListener onScrollToBottomListener) {
        mOnScrollToBottomListener = onScrollToBottomListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Without a listener there is no one to tell, and without a child there is no bottom to
        // measure.
        if (mOnScrollToBottomListener == null || getChildCount() == 0) {
            return;
        }
        View child = getChildAt(0);
        // Reported when a downward scroll reaches the end of the content, once per arrival.
        boolean atBottom = t + getHeight() >= child.getBottom() + getPaddingBottom();
        // Example: child bottom 2000, height 800, no padding. At oldt 1150 the end is at 1950,
        // which is below 2000; at t 1210 it is at 2010, so there is one call. A further scroll to
        // 1250 already has wasAtBottom true and calls nothing.
        boolean wasAtBottom = oldt + getHeight() >= child.getBottom() + getPaddingBottom();
        if (t > oldt && atBottom && !wasAtBottom) {
            mOnScrollToBottomListener.onScrollToBottom();
        }
    }

    public interface OnScrollToBottomListener {
        void onScrollToBottom();
    }
}
