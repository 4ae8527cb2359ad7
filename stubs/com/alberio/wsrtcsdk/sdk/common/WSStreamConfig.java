// Stand-in for com.alberio.wsrtcsdk.sdk.common.WSStreamConfig of the WSRTC SDK (not served): the push
// setup of a live manager (bitrate limits in kbps and the resolution).
package com.alberio.wsrtcsdk.sdk.common;

public class WSStreamConfig {

    public int maxVideoBitrate;
    public int minVideoBitrate;
    public WSRTCConstants.VideoResolution videoResolution = WSRTCConstants.VideoResolution.VIDEO_RESOLUTION_360P_1;

    /**
     * Width of the push resolution, for the SDK's own frame reports.
     */
    public int videoWidth() {
        return videoResolution.width;
    }

    public int videoHeight() {
        return videoResolution.height;
    }
}
