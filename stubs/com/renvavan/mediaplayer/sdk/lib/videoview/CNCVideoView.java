// Stand-in for com.renvavan.mediaplayer.sdk.lib.videoview.CNCVideoView of the CNC media player SDK
// (not served): a view that takes a video path and plays it only under the SDK's licence
// (CNCMediaPlayerAuthentication), which the licence server stand-in never grants: a play request plays
// nothing and reports the refusal (the AuthEvent code) through onMediaError; the view itself shows black.
package com.renvavan.mediaplayer.sdk.lib.videoview;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.renvavan.mediaplayer.sdk.lib.auth.CNCMediaPlayerAuthentication;
import com.renvavan.mediaplayer.sdk.lib.event.GeneralEvent;
import com.renvavan.mediaplayer.sdk.lib.settings.CNCSDKSettings;
import com.renvavan.mediaplayer.sdk.lib.utils.log.ALog;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class CNCVideoView extends FrameLayout {
    private static final String TAG = "CNCVideoView";

    private IMediaEventsListener mMediaEventsListener;
    private String mPath;

    public CNCVideoView(Context context) {
        this(context, null);
    }

    public CNCVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CNCVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
    }

    /**
     * Nothing plays, so a live stream and a video are alike.
     */
    public void setSDKSettings(CNCSDKSettings settings) {
    }

    /**
     * No picture is decoded, so the view stays as laid out.
     */
    public void setAspectRatio(int aspectRatio) {
    }

    public void setMediaEventsListener(IMediaEventsListener listener) {
        mMediaEventsListener = listener;
    }

    /**
     * SEI text comes from the decoded stream; nothing is decoded here, so none is sent.
     */
    public void setOnSeiTextListener(IMediaPlayer.OnSeiTextListener listener) {
    }

    /**
     * Takes the path; start() asks to play it.
     */
    public void setVideoPath(String path) {
        mPath = path;
    }

    /**
     * Asks to play the path: without a licence the request gets the refusal.
     */
    public void start() {
        int code = CNCMediaPlayerAuthentication.getAuthState();
        ALog.e(TAG, "play error " + code + ": " + GeneralEvent.getEventString(code) + " (" + mPath + ")");
        if (mMediaEventsListener != null) {
            mMediaEventsListener.onMediaError(MediaPlayer.MEDIA_ERROR_UNKNOWN, code);
        }
    }

    public void pause() {
    }

    public void restart() {
        start();
    }

    /**
     * Nothing plays, so there is nothing to open again.
     */
    public void reconnect() {
    }

    public void stopPlayback() {
    }

    public boolean isPlaying() {
        return false;
    }

    public int getCurrentPosition() {
        return 0;
    }

    public int getDuration() {
        return 0;
    }

    public void seekTo(int positionMs) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
