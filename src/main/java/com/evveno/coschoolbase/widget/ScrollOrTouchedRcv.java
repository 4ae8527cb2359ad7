/*
 * Keeps in mTouching whether a gesture is in progress on the list: it is set on ACTION_DOWN,
 * cleared on ACTION_UP or ACTION_CANCEL, and read through isTouching().
 */
package com.evveno.coschoolbase.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 能告诉调用者手指是否正按在列表上的 RecyclerView：讨论区收到新消息时，用户正在看（滚动或按着）
 * 就不自动滚到底部
 */
public class ScrollOrTouchedRcv extends RecyclerView {

    private boolean mTouching;

    public ScrollOrTouchedRcv(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouching = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouching = false;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public boolean isTouching() {
        return mTouching;
    }
}
