/*
 * Adds a checked flag to a RelativeLayout and exposes it as state_checked in the view's drawable
 * state.
 */
package com.evveno.coschoolbase.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 可选中的 RelativeLayout（订单筛选项）：选中状态进入 drawable 状态，背景与设置了
 * duplicateParentState 的子控件按 state_checked 显示
 */
public class CheckedRelativeLayout extends RelativeLayout {

    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    private boolean mChecked;

    public CheckedRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChecked(boolean checked) {
        // Only a real change refreshes the drawable state, so repeated calls with the same value
        // do no work.
        if (mChecked != checked) {
            mChecked = checked;
            refreshDrawableState();
        }
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved because mergeDrawableStates writes state_checked into the
        // array's spare room; without it the merge would have nowhere to put the state.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (mChecked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }
}
