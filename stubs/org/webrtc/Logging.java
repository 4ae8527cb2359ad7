// Stand-in for org.webrtc.Logging of the old WebRTC Java API (not served): writes to the Android
// log under the caller's tag.
package org.webrtc;

import android.util.Log;

public class Logging {

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
