/*
 * Callback contract for a real-time channel engine: joins, first remote video frame, errors,
 * connection loss and connection state changes.
 */
package com.midanex.eventListener;

public interface IEngineEventListener {
    void onUserJoined(int uid, int elapsed);

    void onJoinChannelSuccess(String channel, final int uid, final int elapsed);

    void onFirstRemoteVideoDecoded();

    void onError(int err);

    void onConnectionLost();

    void onConnectionStateChanged(int state, int reason);
}
