/*
 * Sizes a status bar placeholder view to the system status bar height and switches its visibility
 * and colour. initState gets the height from getStatusBarHeight and writes it into the
 * placeholder's layout params. changeColor then either shows the bar on a white background or
 * hides it, chosen by a mode code. The height is found through reflection on the platform's
 * internal dimen resource class.
 */
package com.evveno.coschoolmobile.newpackage.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ColorUtils;
import com.evveno.coschoolmobile.R;

import java.lang.reflect.Field;

/**
 * @description 设置系统状态栏颜色
 */
public class TranslucentStatusUtil {


    /**
     * 沉浸式状态栏
     * @param activity
     * @param statusBar
     */
    public static void initState(Activity activity, LinearLayout statusBar) {
        //4.4以下版本不支持
        if (Build.VERSION.SDK_INT >= 19) {
            // Below API 19 the placeholder keeps whatever visibility and height the layout gave
            // it.
            statusBar.setVisibility(LinearLayout.VISIBLE);
            // 状态栏高
            int status_height = getStatusBarHeight(activity);
            // 要求：高度==状态栏高度
            LinearLayout.LayoutParams statusBar_params = (LinearLayout.LayoutParams) statusBar
                    .getLayoutParams();
            // The cast above requires the placeholder's parent to be a LinearLayout; if the height
            // lookup failed, the height is 0 and the bar takes no space.
            statusBar_params.height = status_height;
            statusBar.setLayoutParams(statusBar_params);
        }
    }

    /**
     * 获取状态栏高度
     *
     * @param activity
     * @return
     */
    public static int getStatusBarHeight(Activity activity) {
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        int x = 0, statusBarHeight = 0;
        try {
            // Reads the status_bar_height resource id from the internal R$dimen class, then
            // converts it to pixels for this activity's resources; any exception on the way leaves
            // the result at 0.
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = activity.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * 改变状态栏颜色
     *
     * @param statusBar  状态栏
     * @param whichColor 0、2 显示白色状态栏，1、3 隐藏状态栏
     */
    public static void changeColor(LinearLayout statusBar, int whichColor) {
        // Codes other than 0 to 3 match no case and leave the view unchanged.
        switch (whichColor) {
            case 1:
            case 3:
                statusBar.setVisibility(View.GONE);
                break;
            case 0:
            case 2:
                statusBar.setVisibility(View.VISIBLE);
                statusBar.setBackgroundColor(ColorUtils.getColor(R.color.white));
                break;
        }
    }

}
