// Stand-in for com.renvavan.mediaplayer.sdk.lib.utils.log.ALog of the CNC media player SDK (not
// served): the SDK's log, written to the Android log. It writes only error lines, which every level
// the app sets lets through.
package com.renvavan.mediaplayer.sdk.lib.utils.log;

import android.util.Log;

public class ALog {

    public static void setLogLevel(int level) {
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
