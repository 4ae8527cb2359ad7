package com.evveno.coschoolbase.util;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;

/**
 * 虚拟导航栏的检查：是否存在、在屏幕底部还是侧边
 */
public class NavBarChecker {

    /**
     * 最小宽度达到这个 dp 数的设备（平板）导航栏始终在底部，手机横屏时导航栏移到侧边
     */
    private static final int TABLET_SMALLEST_WIDTH_DP = 600;

    /**
     * @return 是否有虚拟导航键：屏幕实际尺寸大于应用可用尺寸
     */
    public static boolean hasSoftKeys(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics realMetrics = new DisplayMetrics();
        display.getRealMetrics(realMetrics);
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return realMetrics.widthPixels > metrics.widthPixels
                || realMetrics.heightPixels > metrics.heightPixels;
    }

    /**
     * @return 导航栏是否会随横屏移到侧边，手机为 true，平板为 false
     */
    public static boolean navBarCanMove(Activity activity) {
        Configuration configuration = activity.getResources().getConfiguration();
        return configuration.smallestScreenWidthDp < TABLET_SMALLEST_WIDTH_DP;
    }

    /**
     * @return 屏幕旋转角度：0、90、180 或 270
     */
    public static int getDisplayRotation(Activity activity) {
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * @param isVertical 是否竖屏（旋转 0 或 180 度）
     * @param canMove    导航栏是否会移到侧边
     * @return 导航栏是否在底部
     */
    public static boolean navBarOnBottom(boolean isVertical, boolean canMove) {
        return isVertical || !canMove;
    }

    /**
     * @return 当前旋转下导航栏是否在底部
     */
    public static boolean isSystemBarOnBottom(Activity activity) {
        int rotation = getDisplayRotation(activity);
        return navBarOnBottom(rotation == 0 || rotation == 180, navBarCanMove(activity));
    }
}
