// Stand-in for com.alberio.wsrtcsdk.sdk.common.WSRTCConstants of the WSRTC SDK (not served): the
// push video resolutions.
package com.alberio.wsrtcsdk.sdk.common;

public class WSRTCConstants {

    public enum VideoResolution {
        VIDEO_RESOLUTION_360P_1(640, 360);

        final int width;
        final int height;

        VideoResolution(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
