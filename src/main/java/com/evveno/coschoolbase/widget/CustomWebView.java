/*
 * WebView that tells a listener each time a finger first touches it, then lets WebView handle the
 * touch as usual.
 */
package com.evveno.coschoolbase.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * 能报告按下事件的 WebView（直播白板）
 */
public class CustomWebView extends WebView {

    private OnWebViewClickListener mOnWebViewClickListener;

    /**
     * Only the code constructor exists, so this view is created in code rather than inflated from
     * a layout.
     */
    public CustomWebView(Context context) {
        super(context);
    }

    public void setOnWebViewClickListener(OnWebViewClickListener onWebViewClickListener) {
        mOnWebViewClickListener = onWebViewClickListener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the first pointer's ACTION_DOWN is reported, so a drag or a second finger does not
        // fire again; with no listener set the event passes straight through.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && mOnWebViewClickListener != null) {
            mOnWebViewClickListener.onPointerDown();
        }
        // The page keeps its own handling of the touch (drawing, zooming).
        return super.onTouchEvent(event);
    }

    public interface OnWebViewClickListener {
        void onPointerDown();
    }
}
