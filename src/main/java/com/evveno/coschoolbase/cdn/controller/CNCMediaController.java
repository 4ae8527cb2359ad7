/*
 * Builds its whole layout in code: a translucent top bar with the title, and a bottom bar with
 * play/pause, the current time, a seek bar, the total time and an optional cache label. An
 * optional inflated error view sits over these. mShowing tracks whether the bars are up. show
 * starts a progress refresh every 500 ms and, while the video plays, a 3-second hide timer; hide
 * stops both unless the seek bar is being dragged. mDragging pauses progress updates and hiding
 * during a drag, and the seek reaches the video view only when the drag ends. Every playback value
 * is read from mVideoView; until setVideoView is called the times read 00:00 and the buttons do
 * nothing.
 */
package com.evveno.coschoolbase.cdn.controller;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evveno.coschoolbase.cdn.CNCVideoViewEx;

import java.util.Locale;

/**
 * <p>播放控制条</p>
 * Laid over the video view: a title bar on top, and a bar at the bottom with play/pause, the
 * played and total time, a seek bar and the cache button. A tap shows or hides the bars; while
 * playing they hide again after a few seconds. An error shows the error view set by the caller.
 */
public class CNCMediaController extends FrameLayout {
    /**
     * 控制条显示时长
     */
    private static final int SHOW_TIMEOUT_MS = 3000;
    /**
     * Refresh period of the progress loop while the bars are shown.
     */
    private static final int PROGRESS_INTERVAL_MS = 500;

    private CNCVideoViewEx mVideoView;
    private LinearLayout mTopBar;
    private LinearLayout mBottomBar;
    private TextView mTitleTv;
    private ImageButton mPlayIb;
    private TextView mCurrentTimeTv;
    private TextView mEndTimeTv;
    private SeekBar mSeekBar;
    private TextView mCacheTv;
    private View mErrorView;
    private OnClickListener mOnErrorViewClick;
    private OnClickCacheListener mOnClickCacheListener;
    /**
     * Decides both whether mProgressRunnable reschedules itself and which way a tap toggles the
     * bars.
     */
    private boolean mShowing;
    /**
     * True from onStartTrackingTouch until onStopTrackingTouch.
     */
    private boolean mDragging;

    /**
     * 点击缓存按钮
     */
    public interface OnClickCacheListener {
        void onClickCache();
    }

    /**
     * A single instance, so removeCallbacks can find and cancel it.
     */
    private final Runnable mHideRunnable = this::hide;

    private final Runnable mProgressRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            // The loop stops on its own once hidden; hide also removes any pending run.
            if (mShowing) {
                postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    public CNCMediaController(Context context) {
        super(context);
        init();
    }

    public CNCMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CNCMediaController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private int dp(int value) {
        // Scales by screen density and truncates: at density 2.0, dp(44) is 88 px; at 1.5, dp(3)
        // gives 4.5 and then 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private TextView whiteText(int sizeSp) {
        TextView tv = new TextView(getContext());
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        return tv;
    }

    private void init() {
        // ARGB with alpha 0x99, which is 153 of 255, so the bars are about 60% opaque black.
        final int barColor = 0x99000000;

        mTopBar = new LinearLayout(getContext());
        mTopBar.setBackgroundColor(barColor);
        // The title starts after the screen's back button (44dp), which lies over the bar's start.
        mTopBar.setPadding(dp(44), 0, dp(12), 0);
        mTitleTv = whiteText(15);
        mTitleTv.setSingleLine(true);
        // Zero width with weight 1 lets the title fill the bar's remaining width.
        mTopBar.addView(mTitleTv, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        addView(mTopBar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44), Gravity.TOP));

        mBottomBar = new LinearLayout(getContext());
        mBottomBar.setBackgroundColor(barColor);
        mBottomBar.setGravity(Gravity.CENTER_VERTICAL);
        mBottomBar.setPadding(dp(4), 0, dp(12), 0);
        mPlayIb = new ImageButton(getContext());
        mPlayIb.setBackgroundColor(Color.TRANSPARENT);
        // Starts with the play icon; updatePlayState switches it once a video view reports
        // playing.
        mPlayIb.setImageResource(android.R.drawable.ic_media_play);
        mPlayIb.setOnClickListener(v -> doPauseResume());
        mBottomBar.addView(mPlayIb, new LinearLayout.LayoutParams(dp(44), dp(44)));
        mCurrentTimeTv = whiteText(12);
        mCurrentTimeTv.setText(formatTime(0));
        mBottomBar.addView(mCurrentTimeTv);
        mSeekBar = new SeekBar(getContext());
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Only the user's own moves update the label here; updateProgress refreshes it
                    // otherwise.
                    mCurrentTimeTv.setText(formatTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mDragging = true;
                // Cancels the hide timer so the bars stay up during the drag.
                removeCallbacks(mHideRunnable);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mDragging = false;
                if (mVideoView != null) {
                    // The progress is in milliseconds because updateProgress sets the bar's max to
                    // the duration.
                    mVideoView.seekTo(seekBar.getProgress());
                }
                // Restarts the progress loop and, if playing, the hide timer.
                show();
            }
        });
        // Takes all the width the time labels and buttons leave over.
        mBottomBar.addView(mSeekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mEndTimeTv = whiteText(12);
        mEndTimeTv.setText(formatTime(0));
        mBottomBar.addView(mEndTimeTv);
        mCacheTv = whiteText(14);
        mCacheTv.setText("缓存");
        mCacheTv.setPadding(dp(12), 0, 0, 0);
        // Hidden until setCacheBtn(true).
        mCacheTv.setVisibility(GONE);
        mCacheTv.setOnClickListener(v -> {
            if (mOnClickCacheListener != null) {
                mOnClickCacheListener.onClickCache();
            }
        });
        mBottomBar.addView(mCacheTv, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, dp(44)));
        addView(mBottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44), Gravity.BOTTOM));

        // A tap on the free area toggles the bars.
        setOnClickListener(v -> {
            if (mShowing) {
                hide();
            } else {
                show();
            }
        });
        // Starts with the bars hidden and mShowing false.
        hide();
    }

    /**
     * Called by the video view it is attached to.
     */
    public void setVideoView(CNCVideoViewEx videoView) {
        mVideoView = videoView;
        // Refreshes the icon and times at once from the newly linked view.
        updatePlayState();
    }

    public void setTitle(String title) {
        mTitleTv.setText(title);
    }

    /**
     * 是否显示缓存按钮
     */
    public void setCacheBtn(boolean visible) {
        mCacheTv.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnClickCacheListener(OnClickCacheListener listener) {
        mOnClickCacheListener = listener;
    }

    /**
     * 设置出错时显示的布局，出错前隐藏
     */
    public void setOnErrorView(@LayoutRes int layoutRes) {
        if (mErrorView != null) {
            // A second call replaces the earlier error view instead of stacking another one.
            removeView(mErrorView);
        }
        // Inflated with this as parent only for its layout params, then added by hand below.
        mErrorView = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
        mErrorView.setVisibility(GONE);
        mErrorView.setOnClickListener(v -> {
            // A tap hides the error view before the caller's handler runs.
            mErrorView.setVisibility(GONE);
            if (mOnErrorViewClick != null) {
                mOnErrorViewClick.onClick(v);
            }
        });
        addView(mErrorView);
    }

    public void setOnErrorViewClick(OnClickListener listener) {
        mOnErrorViewClick = listener;
    }

    /**
     * Shows the error view, if one is set, and the bars.
     */
    public void showErrorView() {
        if (mErrorView != null) {
            mErrorView.setVisibility(VISIBLE);
            // Moves it to the end of the child order, so it is drawn over both bars.
            mErrorView.bringToFront();
        }
        updatePlayState();
        show();
    }

    /**
     * 控制条是否可操作
     */
    public void setViewEnabled(boolean enabled) {
        // The title and the tap-to-toggle area stay active either way.
        mPlayIb.setEnabled(enabled);
        mSeekBar.setEnabled(enabled);
        mCacheTv.setEnabled(enabled);
    }

    /**
     * 显示控制条；播放中几秒后自动隐藏
     */
    public void show() {
        mShowing = true;
        mTopBar.setVisibility(VISIBLE);
        mBottomBar.setVisibility(VISIBLE);
        // Removing before posting keeps repeated show calls from running several refresh loops at
        // once.
        removeCallbacks(mProgressRunnable);
        post(mProgressRunnable);
        removeCallbacks(mHideRunnable);
        // When not playing, no timer is set; the bars stay until a tap or a later show during
        // playback.
        if (mVideoView != null && mVideoView.isPlaying()) {
            postDelayed(mHideRunnable, SHOW_TIMEOUT_MS);
        }
    }

    private void hide() {
        // Keeps the bars up during a drag, whether the call comes from a tap or from the timer.
        if (mDragging) {
            return;
        }
        mShowing = false;
        mTopBar.setVisibility(GONE);
        mBottomBar.setVisibility(GONE);
        removeCallbacks(mProgressRunnable);
        removeCallbacks(mHideRunnable);
    }

    /**
     * 播放与暂停切换
     */
    public void doPauseResume() {
        if (mVideoView == null) {
            return;
        }
        // The icon and hide timer are then set from the new play state.
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
        } else {
            mVideoView.resume();
        }
        updatePlayState();
        show();
    }

    /**
     * 当前播放位置（毫秒）
     */
    public int getMediaCurrentPosition() {
        return mVideoView == null ? 0 : mVideoView.getCurrentPosition();
    }

    /**
     * Sets the play/pause icon and the times from the video view.
     */
    public void updatePlayState() {
        // Counts as not playing when no video view is linked.
        boolean playing = mVideoView != null && mVideoView.isPlaying();
        mPlayIb.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        updateProgress();
    }

    private void updateProgress() {
        // Skipped during a drag so the thumb is not pulled away from the user's finger.
        if (mVideoView == null || mDragging) {
            return;
        }
        int duration = mVideoView.getDuration();
        int position = mVideoView.getCurrentPosition();
        // A live stream has no duration, so there is nothing to seek in.
        mSeekBar.setMax(Math.max(duration, 0));
        mSeekBar.setProgress(duration > 0 ? position : 0);
        // INVISIBLE rather than GONE keeps the bar's space, so the time labels do not move.
        mSeekBar.setVisibility(duration > 0 ? VISIBLE : INVISIBLE);
        mCurrentTimeTv.setText(formatTime(position));
        mEndTimeTv.setText(formatTime(duration));
    }

    /**
     * 65000 ms gives "01:05"; an hour or more gives "1:00:05".
     */
    public static String formatTime(int ms) {
        // Negative input counts as 0, and the integer division drops milliseconds: 65999 ms gives
        // 65 s.
        int totalSeconds = Math.max(ms, 0) / 1000;
        int hours = totalSeconds / 3600;
        // For 3725 s: hours 1, minutes 62 % 60 = 2, seconds 5, giving "1:02:05".
        int minutes = totalSeconds / 60 % 60;
        int seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds);
        }
        // Below an hour the minutes are at most 59, so two digits suffice.
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }
}
