// Stand-in for com.baidu.mobstat.StatService of Baidu Mobile Stats (mtj-sdk): a plain statistics
// stand-in. The served mtj-sdk 4.0.7.6 (the newest served) has no autoTrace(Context), so this class
// stands in for the whole service; no statistics server is reached, events go to the Android log.
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class StatService {
    private static final String TAG = "StatService";

    /**
     * Starts tracking the app's pages and clicks.
     */
    public static void autoTrace(Context context) {
        Log.d(TAG, "autoTrace " + context.getPackageName());
    }

    public static void onEvent(Context context, String eventId, String label, int acc, Map<String, String> attributes) {
        Log.d(TAG, "event " + eventId + " [" + label + "] x" + acc + " " + attributes);
    }
}
