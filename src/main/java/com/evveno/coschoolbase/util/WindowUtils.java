/*
 * Adjusts an activity's system bars and reads the display height. The status-bar helpers work on
 * the window's flags or on the decor view's system UI visibility. Visibility flags are OR-ed into
 * the existing ones, so flags set by another helper, such as the light status bar, are kept.
 * setStatusBarNoColor and makeBarsTransparent both clear the translucent flags before setting
 * colors.
 */
package com.evveno.coschoolbase.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 窗口和系统栏工具
 */
public class WindowUtils {

    /**
     * 状态栏使用深色图标和文字，适合浅色背景（6.0 起）
     */
    public static void statusBarLightMode(Activity activity) {
        // Below Android 6.0 the call does nothing, since the light status bar flag does not exist
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 状态栏不着色：透明，透出窗口背景。内容仍在状态栏下方开始布局。
     */
    public static void setStatusBarNoColor(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // No layout flags are set, so the window background shows through the transparent bar
        // while content stays below it.
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 状态栏和导航栏都透明，内容铺到两者下面，由布局自己留出系统栏的位置
     */
    public static void makeBarsTransparent(Activity activity) {
        Window window = activity.getWindow();
        // Both translucent flags are cleared because the bar colors set below would not apply
        // while they are on.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        View decorView = window.getDecorView();
        // LAYOUT_STABLE keeps the insets fixed when bars hide or show, and the two other layout
        // flags let content extend under the status bar and the navigation bar.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    /**
     * @return 窗口可用高度，单位像素，不含导航栏
     */
    public static int getWindowHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // Fills a fresh DisplayMetrics from the default display and returns its heightPixels.
        return metrics.heightPixels;
    }
}
