// Stand-in for org.webrtc.voiceengine.WebRtcAudioRecord of the old WebRTC Java API (not served):
// only the observer that an audio capturer hands its recorded PCM to.
package org.webrtc.voiceengine;

public class WebRtcAudioRecord {

    public interface AudioCapturerObserver {
        void dataIsRecorded(byte[] data);
    }
}
