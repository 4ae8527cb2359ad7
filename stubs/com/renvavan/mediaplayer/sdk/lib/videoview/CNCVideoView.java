// Stand-in for com.renvavan.mediaplayer.sdk.lib.videoview.CNCVideoView of the CNC media player SDK
// (not served): a view that takes a video path and plays it on the stand-in IjkMediaPlayer, which
// decodes nothing. It plays only under the SDK's licence (CNCMediaPlayerAuthentication), which the
// licence server stand-in never grants: until then a play request plays nothing and reports the
// refusal (the AuthEvent code) through onMediaError. Licensed, it would report prepared, start, pause,
// first frame (info 3), completion and errors (empty path, missing local file) through
// IMediaEventsListener; the view itself shows black.
package com.renvavan.mediaplayer.sdk.lib.videoview;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.renvavan.mediaplayer.sdk.lib.auth.CNCMediaPlayerAuthentication;
import com.renvavan.mediaplayer.sdk.lib.event.GeneralEvent;
import com.renvavan.mediaplayer.sdk.lib.event.PlayEvent;
import com.renvavan.mediaplayer.sdk.lib.settings.CNCSDKSettings;
import com.renvavan.mediaplayer.sdk.lib.utils.log.ALog;

import java.io.File;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class CNCVideoView extends FrameLayout {
    private static final String TAG = "CNCVideoView";

    private CNCSDKSettings mSettings;
    private IMediaEventsListener mMediaEventsListener;

    private IjkMediaPlayer mPlayer;
    private String mPath;
    /**
     * Whether playback is wanted: start() before prepared plays once prepared.
     */
    private boolean mTargetPlaying;
    private long mSeekWhenPrepared;
    private boolean mPausedByLifecycle;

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

    public void setSDKSettings(CNCSDKSettings settings) {
        mSettings = settings;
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
     * Opens the path (prepare starts); start() plays it.
     */
    public void setVideoPath(String path) {
        mPath = path;
        mSeekWhenPrepared = 0;
        mTargetPlaying = false;
        openVideo();
    }

    private boolean isLive() {
        return (mSettings != null && mSettings.isLive()) || (mPath != null && mPath.startsWith("rtmp://"));
    }

    private void openVideo() {
        releasePlayer();
        mPausedByLifecycle = false;
        int auth = CNCMediaPlayerAuthentication.getAuthState();
        if (auth != GeneralEvent.SDK_INIT_SUCCESS) {
            // Unlicensed: opening a path does nothing, a play request gets the refusal.
            if (mTargetPlaying) {
                reportError(auth);
            }
            return;
        }
        if (TextUtils.isEmpty(mPath)) {
            reportError(GeneralEvent.INVALID_URL);
            return;
        }
        if (mPath.startsWith("/") || mPath.startsWith("file://")) {
            File file = new File(mPath.startsWith("file://") ? mPath.substring(7) : mPath);
            if (!file.isFile()) {
                reportError(PlayEvent.FILE_NOT_FOUND);
                return;
            }
        }
        final IjkMediaPlayer player = new IjkMediaPlayer();
        mPlayer = player;
        player.setDataSource(mPath, isLive());
        player.setOnPreparedListener(mp -> {
            if (mSeekWhenPrepared > 0) {
                player.seekTo(mSeekWhenPrepared);
                mSeekWhenPrepared = 0;
            }
            if (mMediaEventsListener != null) {
                mMediaEventsListener.onMediaPrepared();
            }
            if (mTargetPlaying && player == mPlayer) {
                startPlayer();
            }
        });
        player.setOnInfoListener((mp, what, extra) -> {
            if (mMediaEventsListener != null) {
                mMediaEventsListener.onMediaInfo(what, extra);
            }
            return true;
        });
        player.setOnCompletionListener(mp -> {
            mTargetPlaying = false;
            if (mMediaEventsListener != null) {
                mMediaEventsListener.onMediaCompletion();
            }
        });
        player.prepareAsync();
    }

    private void reportError(int code) {
        mTargetPlaying = false;
        ALog.e(TAG, "play error " + code + ": " + GeneralEvent.getEventString(code) + " (" + mPath + ")");
        if (mMediaEventsListener != null) {
            mMediaEventsListener.onMediaError(MediaPlayer.MEDIA_ERROR_UNKNOWN, code);
        }
    }

    private void startPlayer() {
        if (!mPlayer.isPlaying()) {
            mPlayer.start();
            if (mMediaEventsListener != null) {
                mMediaEventsListener.onMediaStart();
            }
        }
    }

    /**
     * Plays the opened path, once it is prepared; after a stop, error or onDestroy it opens the path
     * again.
     */
    public void start() {
        mTargetPlaying = true;
        if (mPlayer == null) {
            openVideo();
        } else if (mPlayer.isPrepared()) {
            startPlayer();
        }
    }

    public void pause() {
        mTargetPlaying = false;
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
            if (mMediaEventsListener != null) {
                mMediaEventsListener.onMediaPause();
            }
        }
    }

    /**
     * Opens the path again and plays it from the start.
     */
    public void restart() {
        mSeekWhenPrepared = 0;
        mTargetPlaying = true;
        openVideo();
    }

    /**
     * Opens the path again, at the same position for a video (a live stream joins where it is now),
     * and plays on if it was playing.
     */
    public void reconnect() {
        if (mPath == null) {
            return;
        }
        boolean play = mTargetPlaying || isPlaying();
        mSeekWhenPrepared = isLive() ? 0 : getCurrentPosition();
        mTargetPlaying = play;
        openVideo();
    }

    /**
     * Stops and drops the player; start() opens the path again.
     */
    public void stopPlayback() {
        mTargetPlaying = false;
        releasePlayer();
    }

    public boolean isPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    public int getCurrentPosition() {
        return mPlayer == null ? 0 : (int) mPlayer.getCurrentPosition();
    }

    /**
     * 0 while unknown, and for live streams.
     */
    public int getDuration() {
        return mPlayer == null ? 0 : (int) mPlayer.getDuration();
    }

    public void seekTo(int positionMs) {
        if (mPlayer != null && mPlayer.isPrepared()) {
            mPlayer.seekTo(positionMs);
        } else {
            mSeekWhenPrepared = positionMs;
        }
    }

    /**
     * The view keeps its player while stopped; nothing to do until onResume.
     */
    public void onStart() {
    }

    /**
     * Plays on if onPause paused it.
     */
    public void onResume() {
        if (mPausedByLifecycle) {
            mPausedByLifecycle = false;
            start();
        }
    }

    public void onPause() {
        if (isPlaying()) {
            pause();
            mPausedByLifecycle = true;
        }
    }

    public void onDestroy() {
        mTargetPlaying = false;
        releasePlayer();
    }

    private void releasePlayer() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }
}
