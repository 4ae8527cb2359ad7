package com.evveno.coschoolbase.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * 能报告按下事件的 LinearLayout（直播白板、暖场图片的容器）
 */
public class CustomLinearLayout extends LinearLayout {

    private OnLayoutClickListener mOnLayoutClickListener;

    public CustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLayoutClickListener(OnLayoutClickListener onLayoutClickListener) {
        mOnLayoutClickListener = onLayoutClickListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every press on the layout or on a child (the whiteboard page) is reported; the gesture
        // itself still goes on to the children.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && mOnLayoutClickListener != null) {
            mOnLayoutClickListener.onPointerDown();
        }
        return super.onInterceptTouchEvent(ev);
    }

    public interface OnLayoutClickListener {
        void onPointerDown();
    }
}
