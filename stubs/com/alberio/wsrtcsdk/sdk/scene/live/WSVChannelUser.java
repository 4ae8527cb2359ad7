// Stand-in for com.alberio.wsrtcsdk.sdk.scene.live.WSVChannelUser of the WSRTC SDK (not served): a
// member of a live channel as reported to the listener, which reads nothing from it.
package com.alberio.wsrtcsdk.sdk.scene.live;

public class WSVChannelUser {
}
