// Stand-in for com.renvavan.mediaplayer.sdk.lib.utils.log.ALog of the CNC media player SDK (not
// served): the SDK's log level, with android.util.Log priorities (2 VERBOSE .. 7 ASSERT); lines below
// the level are dropped.
package com.renvavan.mediaplayer.sdk.lib.utils.log;

import android.util.Log;

public class ALog {
    private static int sLogLevel = Log.VERBOSE;

    public static void setLogLevel(int level) {
        sLogLevel = level;
    }

    public static void e(String tag, String message) {
        if (sLogLevel <= Log.ERROR) {
            Log.e(tag, message);
        }
    }
}
