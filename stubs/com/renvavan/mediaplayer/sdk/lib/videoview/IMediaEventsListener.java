// Stand-in for com.renvavan.mediaplayer.sdk.lib.videoview.IMediaEventsListener of the CNC media player
// SDK (not served): the playback events a CNCVideoView reports.
package com.renvavan.mediaplayer.sdk.lib.videoview;

public interface IMediaEventsListener {

    void onBufferingStart();

    void onBufferingEnd();

    void onMediaPrepared();

    void onMediaStart();

    void onMediaPause();

    void onMediaCompletion();

    /**
     * what is the player's error kind, extra the SDK event code (see GeneralEvent.getEventString).
     */
    void onMediaError(int what, int extra);

    void onMediaInfo(int what, int extra);
}
