package com.evveno.coschoolbase.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 文档图片翻页：页面是可缩放的图片，多指缩放时 ViewPager 的拦截会抛出
 * IllegalArgumentException（pointerIndex out of range），这里吞掉它；另外报告单击。
 */
public class HackyViewPager extends ViewPager {

    private OnSingleClickListener mOnSingleClickListener;
    /**
     * 系统栏（和页面上的控制条）是否在显示
     */
    private boolean mVisible;
    private final GestureDetector mGestureDetector;

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // While the bars are shown a tap belongs to the page content; only a tap on the
                // bare page asks for them.
                if (!mVisible && mOnSingleClickListener != null) {
                    mOnSingleClickListener.onSingleClick();
                }
                return false;
            }
        });
    }

    public void setOnSingleClick(OnSingleClickListener onSingleClickListener) {
        mOnSingleClickListener = onSingleClickListener;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Seen here, before the zoomable pages take the event.
        mGestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Raised for a pointer that the zooming page has already released.
            return false;
        }
    }

    public interface OnSingleClickListener {
        void onSingleClick();
    }
}
