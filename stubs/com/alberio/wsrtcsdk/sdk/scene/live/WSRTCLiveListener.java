// Stand-in for com.alberio.wsrtcsdk.sdk.scene.live.WSRTCLiveListener of the WSRTC SDK (not served):
// the callbacks a live manager reports to; every body is empty, so a listener overrides only what
// it needs.
package com.alberio.wsrtcsdk.sdk.scene.live;

import android.os.Bundle;
import android.view.View;

import com.alberio.wsrtcsdk.sdk.common.WSUserAuthInfo;

import java.util.List;

public abstract class WSRTCLiveListener {

    public void onChannelCreated(String vChannelId, String userId) {
    }

    public void onChannelDestroyed(String vChannelId) {
    }

    public void onError(int code, String message) {
    }

    public void onFirstLocalVideoFrame(String vChannelId, int width, int height, int elapsed) {
    }

    public void onFirstRemoteVideoFrame(String vChannelId, int width, int height, View renderView) {
    }

    public void onMembersChange(List<WSVChannelUser> members) {
    }

    public void onNetworkState(int state, String vChannelId) {
    }

    public void onPullRtmpFailed(String rtmpUrl) {
    }

    public void onPullRtmpSuccessed(String rtmpUrl) {
    }

    public void onPushModeSwitch(boolean success, int rtcPush) {
    }

    public void onRoleChanged(String vChannelId, String userId, WSRTCLiveRole role) {
    }

    public void onStatusInfo(String vChannelId, Bundle statusInfo) {
    }

    public void onSwitchCameraDone(boolean success, boolean front, String message) {
    }

    public void onVChannelJoined(String vChannelId, String userId) {
    }

    public void onVChannelQuit(String vChannelId, String userId) {
    }

    public void onVChannelUpdate(List<WSVChannelUser> members) {
    }

    public WSUserAuthInfo onUserAuthInfo() {
        return null;
    }
}
