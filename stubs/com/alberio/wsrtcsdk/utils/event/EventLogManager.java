// Stand-in for com.alberio.wsrtcsdk.utils.event.EventLogManager of the WSRTC SDK (not served): keeps
// the event log; each reported event is written as a line to the log file under the SDK folder.
// Nothing is sent anywhere.
package com.alberio.wsrtcsdk.utils.event;

import com.alberio.wsrtcsdk.core.global.SdkGlobal;
import com.alberio.wsrtcsdk.utils.ALog;

public class EventLogManager {
    private static final String TAG = "EventLogManager";
    private static EventLogManager sInstance;

    private FileEventLogUtil mFileLog;

    public static synchronized EventLogManager getInstance() {
        if (sInstance == null) {
            sInstance = new EventLogManager();
        }
        return sInstance;
    }

    /**
     * The log file is opened on the first event after the SDK has a context; events before that
     * only reach the Android log.
     */
    public synchronized void add(BaseEvent event) {
        String line = event.toLogString();
        if (mFileLog == null && SdkGlobal.appContext != null) {
            mFileLog = new FileEventLogUtil(SdkGlobal.appContext);
        }
        if (mFileLog != null) {
            mFileLog.writeLog(line);
        } else {
            ALog.d(TAG, line);
        }
    }
}
