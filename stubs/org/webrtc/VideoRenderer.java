// Stand-in for org.webrtc.VideoRenderer of the old WebRTC Java API (not served): the frame type and
// the sink interface that receives frames. No frame is ever decoded by the stand-ins.
package org.webrtc;

public class VideoRenderer {

    /**
     * A video frame in I420 layout; only its size is kept, since no pixels are decoded.
     */
    public static class I420Frame {
        public final int width;
        public final int height;

        public I420Frame(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public interface Callbacks {
        void renderFrame(I420Frame frame);
    }
}
