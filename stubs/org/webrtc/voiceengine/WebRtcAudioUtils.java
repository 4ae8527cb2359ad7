// Stand-in for org.webrtc.voiceengine.WebRtcAudioUtils of the old WebRTC Java API (not served):
// the thread description used in audio log lines.
package org.webrtc.voiceengine;

public class WebRtcAudioUtils {

    public static String getThreadInfo() {
        Thread current = Thread.currentThread();
        return "@[name=" + current.getName() + ", id=" + current.getId() + "]";
    }
}
