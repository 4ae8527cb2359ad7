/*
 * Extends the SDK video view with a playlist of URL segments, a set of event listeners and an
 * optional control bar. Each constructor registers a single internal dispatcher with the base
 * view. The dispatcher refreshes the control bar first, then forwards the event to a copy of the
 * listener list. play stores the segments and starts the first; each completion moves mSegment on,
 * and only the last segment's completion reaches the listeners. onStop halts playback, while
 * release also drops the segments and, if asked, the listeners and bar.
 */
package com.evveno.coschoolbase.cdn;

import android.content.Context;
import android.util.AttributeSet;

import com.evveno.coschoolbase.cdn.controller.CNCMediaController;
import com.renvavan.mediaplayer.sdk.lib.settings.CNCGlobalSDKSetting;
import com.renvavan.mediaplayer.sdk.lib.videoview.CNCVideoView;
import com.renvavan.mediaplayer.sdk.lib.videoview.IMediaEventsListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * <p>播放器封装</p>
 * A video can come in several segments (多段); they are played in order and completion is reported
 * after the last one. Several event listeners can be added, and a control bar can be attached.
 */
public class CNCVideoViewEx extends CNCVideoView {
    /**
     * 事件监听，按添加顺序回调
     */
    private final List<IMediaEventsListener> mListeners = new ArrayList<>();
    /**
     * Set through setMediaController, which also gives the controller a reference back to this
     * view.
     */
    private CNCMediaController mMediaController;
    /**
     * 分段播放地址
     */
    private final List<String> mUrls = new ArrayList<>();
    /**
     * Index into mUrls of the segment being played; it stays 0 when the list is empty.
     */
    private int mSegment;

    public CNCVideoViewEx(Context context) {
        super(context);
        init();
    }

    public CNCVideoViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CNCVideoViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Runs after the field initializers, so mDispatcher and both lists already exist.
        super.setMediaEventsListener(mDispatcher);
    }

    /**
     * Forwards every event to the listeners and keeps the control bar in step. A finished segment
     * moves on to the next one; only the last segment's completion is passed on.
     */
    private final IMediaEventsListener mDispatcher = new IMediaEventsListener() {
        @Override
        public void onBufferingStart() {
            // Iterating a copy lets a listener add or reset listeners inside its callback without
            // a ConcurrentModificationException.
            for (IMediaEventsListener l : new ArrayList<>(mListeners)) {
                l.onBufferingStart();
            }
        }

        @Override
        public void onBufferingEnd() {
            for (IMediaEventsListener l : new ArrayList<>(mListeners)) {
                l.onBufferingEnd();
            }
        }

        @Override
        public void onMediaPrepared() {
            // The control bar is brought up to date before any listener runs.
            if (mMediaController != null) {
                mMediaController.updatePlayState();
            }
            for (IMediaEventsListener l : new ArrayList<>(mListeners)) {
                l.onMediaPrepared();
            }
        }

        @Override
        public void onMediaStart() {
            if (mMediaController != null) {
                mMediaController.updatePlayState();
            }
            for (IMediaEventsListener l : new ArrayList<>(mListeners)) {
                l.onMediaStart();
            }
        }

        @Override
        public void onMediaPause() {
            if (mMediaController != null) {
                mMediaController.updatePlayState();
            }
            for (IMediaEventsListener l : new ArrayList<>(mListeners)) {
                l.onMediaPause();
            }
        }

        @Override
        public void onMediaCompletion() {
            // With three segments, the completions of 0 and 1 start 1 and 2 from position 0 and
            // are swallowed here; at 2, 2+1<3 fails and listeners hear one completion.
            if (mSegment + 1 < mUrls.size()) {
                playSegment(mSegment + 1, 0);
                return;
            }
            if (mMediaController != null) {
                mMediaController.updatePlayState();
                // The bars are shown at the end so the play button can be reached again.
                mMediaController.show();
            }
            for (IMediaEventsListener l : new ArrayList<>(mListeners)) {
                l.onMediaCompletion();
            }
        }

        @Override
        public void onMediaError(int what, int extra) {
            if (mMediaController != null) {
                mMediaController.showErrorView();
            }
            for (IMediaEventsListener l : new ArrayList<>(mListeners)) {
                l.onMediaError(what, extra);
            }
        }

        @Override
        public void onMediaInfo(int what, int extra) {
            for (IMediaEventsListener l : new ArrayList<>(mListeners)) {
                l.onMediaInfo(what, extra);
            }
        }
    };

    /**
     * 绑定控制条
     */
    public void setMediaController(CNCMediaController mediaController) {
        mMediaController = mediaController;
        if (mediaController != null) {
            // The controller reads position, duration and play state from this view, so it gets
            // the back-reference and refreshes at once.
            mediaController.setVideoView(this);
        }
    }

    /**
     * 添加事件监听；同一个监听只加一次
     */
    public void setOnMediaEventsListener(IMediaEventsListener listener) {
        // Null is ignored, and contains uses equals, so a listener already present is not added
        // twice.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    /**
     * 清掉已有的监听，只留下这一个
     */
    public void resetOnMediaEventsListener(IMediaEventsListener listener) {
        // Passing null leaves no listeners at all.
        mListeners.clear();
        setOnMediaEventsListener(listener);
    }

    /**
     * 全屏播放：画面本来就铺满播放区域，无需另外设置
     */
    public void setFullscreen(boolean fullscreen) {
    }

    /**
     * 播放单个地址
     */
    public void play(String url) {
        play(Collections.singletonList(url), 0);
    }

    /**
     * 按顺序播放各段
     */
    public void play(List<String> urls) {
        play(urls, 0);
    }

    /**
     * Plays the segments in order, the first one from positionMs. An empty list reports the
     * invalid-url error.
     */
    public void play(List<String> urls, int positionMs) {
        // The caller's list is copied, so later changes to it do not affect playback; null counts
        // as empty.
        mUrls.clear();
        if (urls != null) {
            mUrls.addAll(urls);
        }
        // With an empty list, playSegment passes null to setVideoPath.
        playSegment(0, positionMs);
    }

    private void playSegment(int segment, int positionMs) {
        // Set before the path changes, so the completion handler and playNextEpisodeWhenError read
        // the segment actually loaded.
        mSegment = segment;
        setVideoPath(segment < mUrls.size() ? mUrls.get(segment) : null);
        // Only a positive start position seeks; segments reached from the completion handler
        // always start at 0.
        if (positionMs > 0) {
            seekTo(positionMs);
        }
        start();
    }

    /**
     * 出错后播放下一段；已是最后一段时重新播放这一段
     */
    public void playNextEpisodeWhenError() {
        // Same bounds test as the completion handler; on the last segment the base view's restart
        // is used instead.
        if (mSegment + 1 < mUrls.size()) {
            playSegment(mSegment + 1, 0);
        } else {
            restart();
        }
    }

    /**
     * 暂停后继续播放
     */
    public void resume() {
        // Calls start without seeking.
        start();
    }

    /**
     * 静音，对所有播放器生效
     */
    public void setMute(boolean mute) {
        // Written to the SDK's global setting, not to this view alone.
        CNCGlobalSDKSetting.getInstance().setmMute(mute);
    }

    /**
     * Stops playback; start() opens the current segment again.
     */
    public void onStop() {
        // mUrls and mSegment are kept, so start() reopens the same segment.
        stopPlayback();
        if (mMediaController != null) {
            mMediaController.updatePlayState();
        }
    }

    /**
     * 释放播放器
     *
     * @param clearListeners 同时清掉事件监听和控制条
     */
    public void release(boolean clearListeners) {
        // The segment list is reset after the base view is destroyed, so a following play starts
        // from a fresh list.
        onDestroy();
        mUrls.clear();
        mSegment = 0;
        // With false, the listeners and bar stay attached for the next play.
        if (clearListeners) {
            mListeners.clear();
            mMediaController = null;
        }
    }
}
