package com.evveno.coschoolbase.util;

import android.support.v4.app.FragmentManager;
import android.view.View;

/**
 * 直播页的沉浸模式：系统栏一直隐藏。用户从屏幕边缘划出的系统栏是半透明的，
 * 由系统稍后自动收起，不算作显示。
 */
public class DocImmersiver2 extends DocImmersiver {

    private static final String TAG = "DocImmersiver2";

    /**
     * 给活动加上沉浸模式，已加过时返回已有的。在活动 onCreate 中调用。
     */
    public static DocImmersiver2 hideNavBar(FragmentManager fragmentManager) {
        DocImmersiver2 immersiver = (DocImmersiver2) fragmentManager.findFragmentByTag(TAG);
        if (immersiver == null) {
            immersiver = new DocImmersiver2();
            fragmentManager.beginTransaction().add(immersiver, TAG).commitNow();
        }
        return immersiver;
    }

    @Override
    protected int hiddenFlags() {
        return LAYOUT_FLAGS
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    }
}
