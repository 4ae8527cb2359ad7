package com.evveno.coschoolmobile.newpackage.utils;

import com.blankj.utilcode.util.ScreenUtils;

public class DpUtils {
    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(float dpValue) {

        final float scale = ScreenUtils.getScreenDensity();
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 10dp at density 2.75
        // gives 27.5+0.5, then 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dip(float pxValue) {

        final float scale = ScreenUtils.getScreenDensity();

        return (int) (pxValue / scale + 0.5f);
    }
}
