package com.evveno.coschoolbase.util;

import android.view.MotionEvent;
import android.view.View;

/**
 * 连续点击五次的监听器，两次点击间隔超过 {@link #INTERVAL_MILLIS} 重新计数。
 * 不消费触摸事件，控件原有的点击照常生效。
 */
public abstract class OnFiveEvenClickListener implements View.OnTouchListener {

    private static final long INTERVAL_MILLIS = 500;
    private static final int TIMES = 5;

    private int mCount;
    private long mLastDownTime;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Taps are counted on ACTION_DOWN, which reaches the listener even when the view does not
        // consume touches and so never gets the ACTION_UP.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            long now = event.getEventTime();
            mCount = now - mLastDownTime <= INTERVAL_MILLIS ? mCount + 1 : 1;
            mLastDownTime = now;
            if (mCount == TIMES) {
                mCount = 0;
                onFiveEvenClick();
            }
        }
        return false;
    }

    /**
     * 连续点击了五次
     */
    public abstract void onFiveEvenClick();
}
