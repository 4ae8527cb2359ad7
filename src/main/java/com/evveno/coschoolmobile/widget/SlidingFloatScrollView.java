/*
 * NestedScrollView that reports its vertical scroll offset and overscroll positions to optional
 * listeners. It also claims a vertical drag from its children once it passes the system touch
 * slop.
 */
package com.evveno.coschoolmobile.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * description:带滑动监听的NestedScrollView
 */

public class SlidingFloatScrollView extends NestedScrollView {

    private OnScrollListener onScrollListener;
    /**
     * Screen Y of the last ACTION_DOWN in raw pixels, used only to measure drag distance.
     */
    private int downY;
    /**
     * Every constructor sets this from ViewConfiguration, so the slop scales with screen density.
     */
    private int mTouchSlop;
    private OnScrollToBottomListener mOnScrollToBottomListener;
    /**
     * scrollY from the previous onOverScrolled call. It is not a touch position despite its name.
     */
    private int oldDownY;

    public SlidingFloatScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SlidingFloatScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SlidingFloatScrollView(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            // t is the new vertical offset in pixels. Horizontal changes are not reported.
            onScrollListener.onScroll(t);
        }
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener l) {
        // Asks the parents not to intercept touches whenever a touch listener is set.
        requestDisallowInterceptTouchEvent(true);
        super.setOnTouchListener(l);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are used so the offset is not affected by this view's own scroll
                // position.
                downY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int moveY = (int) ev.getRawY();
                // Only vertical distance counts. With a slop of 24 px, a down at 500 and a move at
                // 530 gives 30 > 24, so the drag is intercepted from the children. Horizontal
                // motion alone never triggers it.
                if (Math.abs(moveY - downY) > mTouchSlop) {
                    return true;
                }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // Fires only when scrollY is non-zero and larger than on the previous call. For example, 0
        // then 120 fires, and 120 again does not.
        if (scrollY != 0 && scrollY > oldDownY && mOnScrollToBottomListener != null)
            mOnScrollToBottomListener.onScrollBottomListener(scrollY);
        // Updated on every call, including when no listener is set, so the comparison always uses
        // the last value.
        oldDownY = scrollY;
    }

    public interface OnScrollListener{
        void onScroll(int scrollY);
    }

    public interface OnScrollToBottomListener{
        void onScrollBottomListener(int scrollY);
    }

    public void setOnScrollToBottomListener(OnScrollToBottomListener onScrollToBottomListener) {
        mOnScrollToBottomListener = onScrollToBottomListener;
    }
}
