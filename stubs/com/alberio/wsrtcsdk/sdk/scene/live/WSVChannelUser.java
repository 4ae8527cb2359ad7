// Stand-in for com.alberio.wsrtcsdk.sdk.scene.live.WSVChannelUser of the WSRTC SDK (not served): a
// member of a live channel as reported to the listener.
package com.alberio.wsrtcsdk.sdk.scene.live;

public class WSVChannelUser {

    public final String userId;
    public final WSRTCLiveRole role;

    public WSVChannelUser(String userId, WSRTCLiveRole role) {
        this.userId = userId;
        this.role = role;
    }

    @Override
    public String toString() {
        return "WSVChannelUser{userId=" + userId + ", role=" + role + "}";
    }
}
