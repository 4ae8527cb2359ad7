/*
 * Guards a view against double taps by disabling it for a fixed time after a click.
 */
package com.evveno.coschoolbase.util;

import android.view.View;

/**
 * 点击工具
 */
public class ClickUtils {

    /**
     * 禁止快速连点的时长
     */
    private static final long BAN_MILLIS = 1000;

    /**
     * 点击后暂时禁用控件，防止快速连点打开两次
     */
    public static void banQuickTap(View view) {
        view.setEnabled(false);
        view.postDelayed(() -> view.setEnabled(true), BAN_MILLIS);
    }
}
