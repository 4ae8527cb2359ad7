/*
 * Colors the status bar with a given color, optionally darkened. Both setColor overloads end in
 * the three-argument one. It switches the window from a translucent status bar to self-drawn
 * system bar backgrounds, then passes the color through darken before setting it.
 */
package com.evveno.coschoolbase.util;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.IntRange;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏着色
 */
public class StatusBarUtil {

    /**
     * 状态栏设为指定颜色
     */
    public static void setColor(Activity activity, @ColorInt int color) {
        // Alpha 0 makes darken keep every channel at full strength, so the bar gets exactly the
        // given color.
        setColor(activity, color, 0);
    }

    /**
     * 状态栏设为指定颜色，并按 alpha 压暗
     * @param alpha 压暗程度，0 不压暗，255 全黑
     */
    public static void setColor(Activity activity, @ColorInt int color, @IntRange(from = 0, to = 255) int alpha) {
        Window window = activity.getWindow();
        // The bar color set below only takes effect once the translucent flag is cleared and the
        // draws-backgrounds flag is on.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(darken(color, alpha));
    }

    /**
     * 例如白色压暗 51（20%）得到 0xffcccccc
     */
    private static int darken(int color, int alpha) {
        // keep is the fraction of each RGB channel left, and 255 gives 0 (black); the color's own
        // alpha is passed through unchanged. For example, alpha 128 gives keep of about 0.498, so
        // red 200 becomes round(99.6) = 100.
        float keep = 1 - alpha / 255f;
        return Color.argb(Color.alpha(color),
                Math.round(Color.red(color) * keep),
                Math.round(Color.green(color) * keep),
                Math.round(Color.blue(color) * keep));
    }
}
