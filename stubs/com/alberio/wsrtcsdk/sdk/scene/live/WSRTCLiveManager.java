// Stand-in for com.alberio.wsrtcsdk.sdk.scene.live.WSRTCLiveManager of the WSRTC SDK (not served):
// an RTC device stand-in. It keeps the channel, role and device switches the app sets and reports
// the events that follow from them (joined, members, role changed, first local frame, push
// connected, the speaker's remote view, camera switched, quit), but captures, sends and renders
// nothing. There is no server behind it, so the only member it knows is the local user.
package com.alberio.wsrtcsdk.sdk.scene.live;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alberio.wsrtcsdk.core.global.SdkGlobal;
import com.alberio.wsrtcsdk.sdk.common.WSStreamConfig;
import com.alberio.wsrtcsdk.sdk.common.WSTextureView;
import com.alberio.wsrtcsdk.utils.ALog;

import java.util.ArrayList;
import java.util.List;

public class WSRTCLiveManager {
    private static final String TAG = "WSRTCLiveManager";
    /**
     * Reported through onError when a call names no channel, or another channel than the joined one.
     */
    private static final int ERROR_NOT_IN_CHANNEL = 3001;

    private final Context mContext;
    private final WSRTCLiveListener mListener;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private WSStreamConfig mStreamConfig = new WSStreamConfig();
    private String mChannelId;
    private String mUserId;
    private WSRTCLiveRole mRole = WSRTCLiveRole.WSRTC_LIVE_ROLE_AUDIENCE;
    private boolean mVideoEnable = true;
    private boolean mAudioEnable = true;
    private boolean mFrontCamera = true;
    private boolean mDestroyed;

    private WSRTCLiveManager(Context context, WSRTCLiveListener listener) {
        mContext = context.getApplicationContext();
        mListener = listener;
    }

    public static WSRTCLiveManager create(Context context, String appId, String appKey, String host, WSRTCLiveListener listener) {
        SdkGlobal.appId = appId;
        SdkGlobal.appContext = context.getApplicationContext();
        ALog.d(TAG, "create appId=" + appId + ", host=" + host);
        return new WSRTCLiveManager(context, listener);
    }

    /**
     * Leaves any joined channel without reporting it; a destroyed manager ignores every later call.
     * A null manager is ignored.
     */
    public static void destroy(WSRTCLiveManager manager) {
        if (manager != null) {
            manager.mDestroyed = true;
        }
    }

    public void setStreamConfig(WSStreamConfig config) {
        mStreamConfig = config;
    }

    /**
     * Joins as audience; the main stream is watched through the media player, not here. The listener is asked for auth info first, then hears the join and the
     * member list. Joining again while in a channel leaves the old one first.
     */
    public void joinChannel(String channelId, String userId, String mainStreamUrl, android.view.View renderView) {
        if (mDestroyed) {
            return;
        }
        if (TextUtils.isEmpty(channelId) || TextUtils.isEmpty(userId)) {
            mListener.onError(ERROR_NOT_IN_CHANNEL, "channelId and userId are required");
            return;
        }
        if (mChannelId != null) {
            quitChannel(mChannelId);
        }
        mListener.onUserAuthInfo();
        mChannelId = channelId;
        mUserId = userId;
        mRole = WSRTCLiveRole.WSRTC_LIVE_ROLE_AUDIENCE;
        mListener.onChannelCreated(channelId, userId);
        mListener.onVChannelJoined(channelId, userId);
        mListener.onMembersChange(members());
    }

    public void quitChannel(String channelId) {
        if (mDestroyed || mChannelId == null || !mChannelId.equals(channelId)) {
            return;
        }
        String userId = mUserId;
        mChannelId = null;
        mUserId = null;
        mRole = WSRTCLiveRole.WSRTC_LIVE_ROLE_AUDIENCE;
        mListener.onVChannelQuit(channelId, userId);
    }

    /**
     * Switching to interactive starts the (empty) push: the first local frame when video is on,
     * the push status "[Stream]...,CONNECTED" with the target bitrate, and a view for the speaker's
     * remote video. Switching back to audience stops it. The same role again reports nothing.
     */
    public void changeRole(String channelId, String userId, WSRTCLiveRole role) {
        if (mDestroyed) {
            return;
        }
        if (mChannelId == null || !mChannelId.equals(channelId) || !TextUtils.equals(mUserId, userId)) {
            mListener.onError(ERROR_NOT_IN_CHANNEL, "not in channel " + channelId);
            return;
        }
        if (role == null || role == mRole) {
            return;
        }
        mRole = role;
        mListener.onRoleChanged(channelId, userId, role);
        mListener.onVChannelUpdate(members());
        if (role == WSRTCLiveRole.WSRTC_LIVE_ROLE_INTERACTIVE) {
            startPush();
        }
    }

    private void startPush() {
        final String channelId = mChannelId;
        final int width = mStreamConfig.videoWidth();
        final int height = mStreamConfig.videoHeight();
        if (mVideoEnable) {
            mListener.onFirstLocalVideoFrame(channelId, width, height, 0);
        }
        Bundle status = new Bundle();
        status.putString("USER_ACTION", "PUSH");
        status.putString("USER_INFO", mUserId);
        status.putString("TARGET_VIDEO_WIDTH", String.valueOf(width));
        status.putString("TARGET_VIDEO_HEIGHT", String.valueOf(height));
        status.putString("TARGET_VIDEO_BR", String.valueOf(mStreamConfig.maxVideoBitrate));
        final String userId = mUserId;
        // The push connects some time after the first frame is captured, so its status comes later.
        mMainHandler.post(() -> mListener.onStatusInfo("[Stream]" + channelId + "/" + userId + ",CONNECTED", status));
        // Views belong to the main thread, so the speaker's view is made there.
        mMainHandler.post(() -> {
            if (mDestroyed || !channelId.equals(mChannelId) || mRole != WSRTCLiveRole.WSRTC_LIVE_ROLE_INTERACTIVE) {
                return;
            }
            mListener.onFirstRemoteVideoFrame(channelId, width, height, new WSTextureView(mContext));
        });
    }

    private List<WSVChannelUser> members() {
        List<WSVChannelUser> users = new ArrayList<>();
        if (mUserId != null) {
            users.add(new WSVChannelUser());
        }
        return users;
    }

    public void setVideoEnable(boolean enable) {
        mVideoEnable = enable;
    }

    public void setAudioEnable(boolean enable) {
        mAudioEnable = enable;
    }

    public boolean getAudioEnable() {
        return mAudioEnable;
    }

    public void switchCamera() {
        if (mDestroyed) {
            return;
        }
        mFrontCamera = !mFrontCamera;
        mListener.onSwitchCameraDone(true, mFrontCamera, mFrontCamera ? "front" : "back");
    }
}
