/*
 * Lets one chosen child of a relative layout be dragged with a finger inside the layout's bounds,
 * through ViewDragHelper. Touch events go to the helper, whose callback captures only the drag
 * view, clamps each move and records the new position. After every relayout, onLayout moves the
 * view back to that recorded position and clamps it again. The title-bar methods change the top
 * bound and request a layout, which pushes the view below a shown title.
 */
package com.evveno.coschoolmobile.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 直播页的视频区域：其中的一个子控件（老师视频或连麦视频的小窗）可以用手指拖动，
 * 拖动范围是整个布局，标题栏显示时不进入标题栏下方的区域。
 */
public class DragLayout extends RelativeLayout {

    /**
     * A sensitivity of 1.0 keeps the helper's normal touch slop.
     */
    private final ViewDragHelper mDragHelper;
    private View mDragView;
    /**
     * 拖动范围的上边界：标题栏显示时为标题栏的高度，隐藏时为 0
     */
    private int mTopBound;
    /**
     * 拖动后的位置；布局重新排列时保持在这里。尚未拖动时为 null
     */
    private int[] mDraggedPosition;

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                return child == mDragView;
            }

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                // Keeps the left edge between 0 and the layout width minus the child width.
                // Example: layout 1080, child 360, requested left 900 gives 720.
                return Math.max(0, Math.min(left, getWidth() - child.getWidth()));
            }

            @Override
            public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
                // The same clamp applies vertically but starts at mTopBound, so with a 150-pixel
                // title bar the top never goes above 150.
                return Math.max(mTopBound, Math.min(top, getHeight() - child.getHeight()));
            }

            @Override
            public int getViewHorizontalDragRange(@NonNull View child) {
                // A positive range lets the helper pass its touch-slop check and take over a drag
                // that starts on the child.
                return getWidth() - child.getWidth();
            }

            @Override
            public int getViewVerticalDragRange(@NonNull View child) {
                return getHeight() - child.getHeight();
            }

            @Override
            public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
                // Recorded on every move, so the next layout pass restores this spot instead of
                // resetting it.
                mDraggedPosition = new int[]{left, top};
            }
        });
    }

    /**
     * 设置可拖动的子控件，换一个控件时从它原来的位置开始
     */
    public void setDragView(View dragView) {
        // Clearing the saved position makes a newly set view start where the layout puts it;
        // setting the same view again keeps its dragged spot.
        if (mDragView != dragView) {
            mDraggedPosition = null;
        }
        mDragView = dragView;
    }

    /**
     * 标题栏显示：拖动的控件不进入标题栏区域，在其中的移到标题栏下方
     */
    public void setViewBelowTitle(View titleView) {
        // Reads the title's current height, so the title must already be laid out; the requested
        // layout then clamps the view below it.
        mTopBound = titleView.getHeight();
        requestLayout();
    }

    /**
     * 标题栏隐藏：拖动范围到布局顶部
     */
    public void setViewToTop(View titleView) {
        mTopBound = 0;
        requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The helper intercepts only after a drag on the drag view has passed the touch slop.
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mDragHelper.processTouchEvent(event);
        // Only a press on the drag view is kept; other presses go on to the views behind.
        return mDragHelper.getCapturedView() != null
                || (mDragView != null && mDragHelper.isViewUnder(mDragView, (int) event.getX(), (int) event.getY()));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // A gone view is not moved, and its saved position is kept until the view is shown again.
        if (mDragView == null || mDragView.getVisibility() == GONE) {
            return;
        }
        // A new layout puts the view back at its layout position; a dragged one goes back to
        // where it was left. Either way it stays inside the allowed area, below a shown title bar.
        int left = mDraggedPosition != null ? mDraggedPosition[0] : mDragView.getLeft();
        int top = mDraggedPosition != null ? mDraggedPosition[1] : mDragView.getTop();
        left = Math.max(0, Math.min(left, getWidth() - mDragView.getWidth()));
        top = Math.max(mTopBound, Math.min(top, getHeight() - mDragView.getHeight()));
        // Offsets move only this view after super.onLayout has placed the children, with no second
        // layout pass.
        mDragView.offsetLeftAndRight(left - mDragView.getLeft());
        mDragView.offsetTopAndBottom(top - mDragView.getTop());
    }
}
