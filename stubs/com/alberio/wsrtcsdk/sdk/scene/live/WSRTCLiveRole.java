// Stand-in for com.alberio.wsrtcsdk.sdk.scene.live.WSRTCLiveRole of the WSRTC SDK (not served): a
// member's role in a live channel.
package com.alberio.wsrtcsdk.sdk.scene.live;

public enum WSRTCLiveRole {
    /**
     * Pushes its own audio/video and sees the speaker over RTC.
     */
    WSRTC_LIVE_ROLE_INTERACTIVE,
    /**
     * Only watches.
     */
    WSRTC_LIVE_ROLE_AUDIENCE
}
