/*
 * Ties an IjkView to a play button, a seek bar, two time labels, a control bar and extra views,
 * with every position in milliseconds. Player events from the media listener set the button icon
 * and start or stop a main-thread loop that refreshes the progress every 500 ms while playing;
 * seek-bar drags and button taps call back into the player. Control visibility follows the
 * immersiver's status-bar listener, and a tap on the picture asks it to show the bars. Callers
 * build it once, call setUrl to play, forward onStart, onStop and network changes, and call
 * release at the end.
 */
package com.evveno.coschoolmobile.util;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evveno.coschoolbase.cdn.controller.CNCMediaController;
import com.evveno.coschoolbase.cdn.listeners.OnSimpleMediaEventsListener;
import com.evveno.coschoolbase.util.DocImmersiver;
import com.evveno.coschoolbase.widget.IjkView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 视频播放控制：把播放画面（{@link IjkView}）和播放/暂停按钮、进度条、时间、控制条连在一起。
 * 控制条和其它元素随沉浸模式的系统栏一起显示、隐藏，点画面显示系统栏。
 * 位置的单位为毫秒。用 {@link Builder} 创建。
 */
public class MediaCtrl {

    /**
     * Refresh period in milliseconds, so the seek bar and the current-time label move twice a
     * second while playing.
     */
    private static final long PROGRESS_INTERVAL = 500;

    private final IjkView mPlayerView;
    private final ImageButton mPlayIb;
    private final SeekBar mMediaSb;
    private final TextView mCurrentTimeTv;
    private final TextView mEndTimeTv;
    private final View mCtrlBar;
    private final List<View> mElements;
    private final DocImmersiver mImmersiver;
    private final Runnable mReplayListener;
    private final Runnable mCompleteListener;
    private final Runnable mErrorListener;

    /**
     * Bound to the main looper, so the updater touches views on the UI thread whichever thread
     * built this object.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself after each refresh, so it keeps running until removeCallbacks or release
     * stops it; posting it twice would double the rate.
     */
    private final Runnable mProgressUpdater = new Runnable() {
        @Override
        public void run() {
            showProgress();
            mHandler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    /**
     * Kept so reconnect can tell whether a video was ever opened; null means setUrl has not run
     * yet.
     */
    private String mUrl;
    /**
     * 播放完毕，点播放按钮时从头重播
     */
    private boolean mCompleted;
    /**
     * 断网时暂停，网络恢复后接着播放
     */
    private boolean mPausedByNoConn;
    /**
     * 正在拖动进度条，此时不按播放位置更新进度条
     */
    private boolean mTracking;

    private MediaCtrl(Builder builder) {
        mPlayerView = builder.mPlayerView;
        mPlayIb = builder.mPlayIb;
        mMediaSb = builder.mMediaSb;
        mCurrentTimeTv = builder.mCurrentTimeTv;
        mEndTimeTv = builder.mEndTimeTv;
        mCtrlBar = builder.mCtrlBar;
        mElements = builder.mElements;
        mImmersiver = builder.mImmersiver;
        mReplayListener = builder.mReplayListener;
        mCompleteListener = builder.mCompleteListener;
        mErrorListener = builder.mErrorListener;
        // init runs last because its callbacks read the fields copied above.
        init(builder.mNeedHide);
    }

    private void init(boolean needHide) {
        mPlayerView.setMediaEventsListener(new OnSimpleMediaEventsListener() {
            @Override
            public void onMediaPrepared() {
                // The duration becomes the seek bar's max, so progress and position share one
                // scale: a 90-second video gives max 90000 and a position of 45000 puts the thumb
                // at the middle.
                int duration = mPlayerView.getDuration();
                mMediaSb.setMax(duration);
                mEndTimeTv.setText(CNCMediaController.formatTime(duration));
            }

            @Override
            public void onMediaStart() {
                mCompleted = false;
                showPlaying(true);
                // Removing before posting keeps a single loop alive if start is reported again
                // without a pause in between.
                mHandler.removeCallbacks(mProgressUpdater);
                mHandler.post(mProgressUpdater);
            }

            @Override
            public void onMediaPause() {
                showPlaying(false);
                mHandler.removeCallbacks(mProgressUpdater);
                // One last refresh after the loop stops, so the bar and label show the exact
                // paused position rather than the last 500 ms tick.
                showProgress();
            }

            @Override
            public void onMediaCompletion() {
                // Set before the listener runs, so a play tap from now on restarts from zero in
                // togglePlay.
                mCompleted = true;
                showPlaying(false);
                mHandler.removeCallbacks(mProgressUpdater);
                showProgress();
                mCompleteListener.run();
            }

            @Override
            public void onMediaError(int what, int extra) {
                showPlaying(false);
                mHandler.removeCallbacks(mProgressUpdater);
                mErrorListener.run();
            }
        });
        mPlayIb.setOnClickListener(v -> togglePlay());
        mMediaSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags write the label here, so it previews the drag target;
                // showProgress sets the label itself when it moves the bar.
                if (fromUser) {
                    mCurrentTimeTv.setText(CNCMediaController.formatTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // While this is true, showProgress returns early, so the loop does not pull the
                // thumb back under the finger.
                mTracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Tracking is cleared before seek because seek calls showProgress, which would
                // otherwise return early and skip the refresh.
                mTracking = false;
                seek(seekBar.getProgress());
            }
        });
        // Both labels read zero until onMediaPrepared supplies the duration.
        mCurrentTimeTv.setText(CNCMediaController.formatTime(0));
        mEndTimeTv.setText(CNCMediaController.formatTime(0));
        mPlayerView.setOnClickListener(v -> mImmersiver.showSystemBars());
        // The bar visibility is passed straight on, so the controls appear and hide together with
        // the system bars.
        mImmersiver.addStatusBarShowListener(this::showControls);
        // The bars start hidden; needHide says whether the controls start hidden with them.
        showControls(!needHide);
    }

    private void togglePlay() {
        // Three cases: after completion a tap replays from 0 and notifies the replay listener,
        // while playing it pauses, and otherwise it starts and clears mPausedByNoConn because the
        // user has taken over from the network pause.
        if (mCompleted) {
            mCompleted = false;
            mPlayerView.seekTo(0);
            mPlayerView.start();
            mReplayListener.run();
        } else if (mPlayerView.isPlaying()) {
            mPlayerView.pause();
        } else {
            mPausedByNoConn = false;
            mPlayerView.start();
        }
    }

    /**
     * 播放时按钮显示暂停图标，否则显示播放图标
     */
    private void showPlaying(boolean playing) {
        mPlayIb.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    private void showProgress() {
        // Skipped during a drag; onStopTrackingTouch seeks and refreshes once the drag ends.
        if (mTracking) {
            return;
        }
        int position = mPlayerView.getCurrentPosition();
        mMediaSb.setProgress(position);
        mCurrentTimeTv.setText(CNCMediaController.formatTime(position));
    }

    private void showControls(boolean visible) {
        // INVISIBLE rather than GONE keeps each view's space, so the layout does not shift when
        // the controls toggle.
        int visibility = visible ? View.VISIBLE : View.INVISIBLE;
        mCtrlBar.setVisibility(visibility);
        for (View element : mElements) {
            element.setVisibility(visibility);
        }
    }

    /**
     * 打开并播放视频
     */
    public void setUrl(String url) {
        mUrl = url;
        // Both flags are reset so a new video neither replays as if finished nor resumes after an
        // old network pause.
        mCompleted = false;
        mPausedByNoConn = false;
        mPlayerView.setVideoPath(url);
        mPlayerView.start();
    }

    /**
     * 跳到指定位置（毫秒）；视频尚未准备好时在准备好后跳转
     */
    public void seek(int position) {
        mPlayerView.seekTo(position);
        // The progress loop runs only between start and pause events, so this refresh is what
        // moves the bar after a seek while paused.
        showProgress();
    }

    /**
     * 当前播放位置（毫秒）
     */
    public int position() {
        return mPlayerView.getCurrentPosition();
    }

    public void onStart() {
        // Plays on if onStop paused it.
        mPlayerView.onResume();
    }

    public void onStop() {
        mPlayerView.onPause();
    }

    public void release() {
        // A null token removes every pending post, the progress loop included, before the view is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
        mPlayerView.onDestroy();
    }

    /**
     * 断网时暂停
     */
    public void pauseByNoConn() {
        // Only a playing video is marked, so a video the user had paused stays paused after
        // reconnect.
        if (mPlayerView.isPlaying()) {
            mPlayerView.pause();
            mPausedByNoConn = true;
        }
    }

    /**
     * 网络连上或切换后重新连接：在原位置重新打开视频，断网时暂停的接着播放
     */
    public void reconnect() {
        // Nothing to reopen before the first setUrl, and a finished video waits for a replay tap
        // instead.
        if (mUrl == null || mCompleted) {
            return;
        }
        // The flag is read and cleared before reconnecting, so a single network pause leads to at
        // most one automatic start.
        boolean resume = mPausedByNoConn;
        mPausedByNoConn = false;
        mPlayerView.reconnect();
        if (resume) {
            mPlayerView.start();
        }
    }

    public static class Builder {
        private IjkView mPlayerView;
        private ImageButton mPlayIb;
        private SeekBar mMediaSb;
        private TextView mCurrentTimeTv;
        private TextView mEndTimeTv;
        private View mCtrlBar;
        /**
         * The built MediaCtrl takes this same list, so views added after build are still toggled
         * by showControls.
         */
        private final List<View> mElements = new ArrayList<>();
        private DocImmersiver mImmersiver;
        private Runnable mReplayListener;
        private Runnable mCompleteListener;
        private Runnable mErrorListener;
        /**
         * Defaults to true, so the controls start hidden unless setNeedHide(false) is called.
         */
        private boolean mNeedHide = true;

        public Builder setPlayerView(IjkView playerView) {
            mPlayerView = playerView;
            return this;
        }

        /**
         * 播放/暂停按钮
         */
        public Builder setPlayIb(ImageButton playIb) {
            mPlayIb = playIb;
            return this;
        }

        public Builder setMediaSb(SeekBar mediaSb) {
            mMediaSb = mediaSb;
            return this;
        }

        public Builder setCurrentTimeTv(TextView currentTimeTv) {
            mCurrentTimeTv = currentTimeTv;
            return this;
        }

        public Builder setEndTimeTv(TextView endTimeTv) {
            mEndTimeTv = endTimeTv;
            return this;
        }

        public Builder setCtrlBar(View ctrlBar) {
            mCtrlBar = ctrlBar;
            return this;
        }

        /**
         * 与控制条一起显示、隐藏的元素（标题栏等）
         */
        public Builder addElements(View... elements) {
            // Each call appends; a view passed twice stays in the list twice and is simply set
            // twice.
            Collections.addAll(mElements, elements);
            return this;
        }

        public Builder setImmersiver(DocImmersiver immersiver) {
            mImmersiver = immersiver;
            return this;
        }

        /**
         * 播放完毕后点播放按钮重播时
         */
        public Builder setReplayListener(Runnable replayListener) {
            mReplayListener = replayListener;
            return this;
        }

        public Builder setCompleteListener(Runnable completeListener) {
            mCompleteListener = completeListener;
            return this;
        }

        public Builder setErrorListener(Runnable errorListener) {
            mErrorListener = errorListener;
            return this;
        }

        /**
         * 控制条开始时是否隐藏（与沉浸模式隐藏的系统栏一致），默认隐藏
         */
        public Builder setNeedHide(boolean needHide) {
            mNeedHide = needHide;
            return this;
        }

        /**
         * The constructor runs init at once, so the views, the immersiver and the listeners must
         * be set before this call.
         */
        public MediaCtrl build() {
            return new MediaCtrl(this);
        }
    }
}
