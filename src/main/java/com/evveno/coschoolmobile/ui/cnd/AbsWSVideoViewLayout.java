/*
 * Extends RelativeLayout with two plain pieces of state, a full-screen flag and a position string,
 * each with a getter and setter and no view logic. Both video views in this package extend it,
 * though each of them tracks zoom state in its own isFullScreen field instead.
 */
package com.evveno.coschoolmobile.ui.cnd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AbsWSVideoViewLayout extends RelativeLayout{

    private boolean isViewFullScreen;
    private String mCurPos = "POS_RIGHT_TOP_MARGIN_TITLE";

    public AbsWSVideoViewLayout(Context context) {
        super(context);
    }

    public AbsWSVideoViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsWSVideoViewLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isViewFullScreen() {
        return isViewFullScreen;
    }
    public void setViewFullScreen(boolean isFullScreen) {
        this.isViewFullScreen = isFullScreen;
    }

    public String getCurPos() {
        return mCurPos;
    }

    public void setCurPos(String curPos) {
        this.mCurPos = curPos;
    }
}
