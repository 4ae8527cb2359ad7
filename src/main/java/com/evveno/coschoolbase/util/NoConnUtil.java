package com.evveno.coschoolbase.util;

import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;

import com.evveno.coschoolbase.ui.dialogs.PromptDialog;

/**
 * 没有网络时的提示框，确认后打开系统网络设置
 */
public class NoConnUtil {

    private static final String TAG = "noConnection";

    /**
     * 用户已确认过没有网络的提示。之后不再提示，直到网络恢复时由调用方置回 false。
     */
    public static boolean sNoConnConfirmed = false;

    public static void makeDialog(FragmentActivity activity) {
        if (sNoConnConfirmed) {
            return;
        }
        Mouth.make(activity, TAG, () -> PromptDialog.newInstance("网络连接不可用，请检查网络设置", () -> {
            sNoConnConfirmed = true;
            activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
        }));
    }

    public static void dismiss(FragmentActivity activity) {
        Mouth.dismiss(activity, TAG);
    }
}
