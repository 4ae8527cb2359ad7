// Stand-in for org.webrtc.RendererCommon of the old WebRTC Java API (not served): the scaling
// choice and the event sink type that renderer views take. Nothing is rendered here.
package org.webrtc;

public class RendererCommon {

    /**
     * How a frame is fitted into its view.
     */
    public enum ScalingType {
        SCALE_ASPECT_FILL
    }

    /**
     * Receiver of renderer events; the stand-in renderers draw no frames and so send none.
     */
    public interface RendererEvents {
    }
}
