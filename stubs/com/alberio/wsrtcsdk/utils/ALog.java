// Stand-in for com.alberio.wsrtcsdk.utils.ALog of the WSRTC SDK (not served): SDK log lines, written
// to the Android log.
package com.alberio.wsrtcsdk.utils;

import android.util.Log;

public class ALog {

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
