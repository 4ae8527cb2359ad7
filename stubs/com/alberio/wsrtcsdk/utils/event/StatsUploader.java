// Stand-in for com.alberio.wsrtcsdk.utils.event.StatsUploader of the WSRTC SDK (not served): the
// vendor's stats collector is not reachable, so each record is written to the SDK log instead.
package com.alberio.wsrtcsdk.utils.event;

import com.alberio.wsrtcsdk.utils.ALog;

public class StatsUploader {
    private static final String TAG = "StatsUploader";

    public static void uploadVideoStats(VideoStatsRecord record) {
        ALog.d(TAG, String.valueOf(record));
    }

    public static void uploadAudioStats(AudioStatsRecord record) {
        ALog.d(TAG, String.valueOf(record));
    }
}
