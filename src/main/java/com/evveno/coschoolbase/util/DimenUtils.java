/*
 * Converts dp to pixels using the screen density, for example 3dp at density 1.5 gives 4.5,
 * rounded to 5.
 */
package com.evveno.coschoolbase.util;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DimenUtils {

    /**
     * dp 转为像素，四舍五入
     */
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
