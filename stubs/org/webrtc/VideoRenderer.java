// Stand-in for org.webrtc.VideoRenderer of the old WebRTC Java API (not served): the frame type and
// the sink interface that receives frames. No frame is ever decoded by the stand-ins.
package org.webrtc;

public class VideoRenderer {

    /**
     * A video frame in I420 layout; the stand-in renderers draw none, so it carries nothing.
     */
    public static class I420Frame {
    }

    public interface Callbacks {
        void renderFrame(I420Frame frame);
    }
}
