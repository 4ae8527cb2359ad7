/*
 * Adapter over the SDK's WSRTCLiveListener. Every callback it overrides just calls the superclass,
 * so a subclass can override only the events it needs and every other event keeps the SDK's
 * default behaviour. Because it is abstract, it has to be subclassed, for example anonymously,
 * before it can be registered as a listener.
 */
package com.evveno.coschoolmobile.ui.course.live;

import android.os.Bundle;
import android.view.View;

import com.alberio.wsrtcsdk.sdk.common.WSUserAuthInfo;
import com.alberio.wsrtcsdk.sdk.scene.live.WSRTCLiveListener;
import com.alberio.wsrtcsdk.sdk.scene.live.WSRTCLiveRole;
import com.alberio.wsrtcsdk.sdk.scene.live.WSVChannelUser;

import java.util.List;

/**
 * Declared abstract although it has no abstract methods, so it cannot be instantiated directly.
 */
public abstract class WSRTCLiveSimpleListener extends WSRTCLiveListener {
    @Override
    public void onChannelCreated(String vChannelId, String userId) {
        super.onChannelCreated(vChannelId, userId);
    }

    @Override
    public void onChannelDestroyed(String vChannelId) {
        super.onChannelDestroyed(vChannelId);
    }

    @Override
    public void onError(int code, String message) {
        // Errors get no handling of their own here; override this method to react to the code and
        // message.
        super.onError(code, message);

    }

    @Override
    public void onFirstLocalVideoFrame(String vChannelId, int width, int height, int elapsed) {
        super.onFirstLocalVideoFrame(vChannelId, width, height, elapsed);
    }

    @Override
    public void onFirstRemoteVideoFrame(String vChannelId, int width, int height, View renderView) {
        super.onFirstRemoteVideoFrame(vChannelId, width, height, renderView);
    }

    @Override
    public void onMembersChange(List<WSVChannelUser> members) {
        super.onMembersChange(members);
    }

    @Override
    public void onNetworkState(int state, String vChannelId) {
        super.onNetworkState(state, vChannelId);
    }

    @Override
    public void onPullRtmpFailed(String rtmpUrl) {
        super.onPullRtmpFailed(rtmpUrl);
    }

    @Override
    public void onPullRtmpSuccessed(String rtmpUrl) {
        super.onPullRtmpSuccessed(rtmpUrl);
    }

    @Override
    public void onPushModeSwitch(boolean success, int rtcPush) {
        super.onPushModeSwitch(success, rtcPush);
    }

    @Override
    public void onRoleChanged(String channlId, String userId, WSRTCLiveRole role) {
        super.onRoleChanged(channlId, userId, role);
    }

    @Override
    public void onStatusInfo(String vChannelId, Bundle statusInfo) {
        super.onStatusInfo(vChannelId, statusInfo);
    }

    @Override
    public void onSwitchCameraDone(boolean success, boolean front, String message) {
        super.onSwitchCameraDone(success, front, message);
    }

    @Override
    public void onVChannelJoined(String vChannelId, String userId) {
        super.onVChannelJoined(vChannelId, userId);
    }

    @Override
    public void onVChannelQuit(String vChannelId, String userId) {
        super.onVChannelQuit(vChannelId, userId);
    }

    @Override
    public void onVChannelUpdate(List<WSVChannelUser> members) {
        super.onVChannelUpdate(members);
    }

    @Override
    public WSUserAuthInfo onUserAuthInfo() {
        // Returns whatever the superclass supplies; override this to provide the user's
        // authentication info.
        return super.onUserAuthInfo();
    }
}
