package com.evveno.coschoolbase.widget;

import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.Toast;

/**
 * 全局提示：系统的深色 Toast
 */
public class DarkToast {

    public static void showShort(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showShort(Context context, @StringRes int resId) {
        show(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, String text) {
        show(context, text, Toast.LENGTH_LONG);
    }

    private static void show(Context context, String text, int duration) {
        // The application context keeps a toast shown after the screen that raised it has gone
        // from leaking that screen.
        Toast.makeText(context.getApplicationContext(), text, duration).show();
    }
}
