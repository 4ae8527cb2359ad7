// Stand-in for tv.danmaku.ijk.media.player.IjkMediaPlayer of the vendor's ijkplayer fork (not
// served): a renderer stand-in that decodes nothing. It takes a source, reports prepared, keeps a
// play position that runs with the clock while playing, reports the first frame as shown, and
// reports completion when the position reaches the duration. The duration is read from the
// source's metadata (MediaMetadataRetriever); a source without one (a live stream) plays on until
// stopped.
package tv.danmaku.ijk.media.player;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.HashMap;

public class IjkMediaPlayer implements IMediaPlayer {

    public interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    public interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    public interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnPreparedListener mOnPreparedListener;
    private OnCompletionListener mOnCompletionListener;
    private OnInfoListener mOnInfoListener;

    private String mPath;
    private boolean mLive;
    private volatile boolean mReleased;
    private boolean mPrepared;
    private boolean mPlaying;
    private boolean mFirstFrameShown;
    private long mDurationMs;
    /**
     * Position when playback last started or paused, and the clock at that start.
     */
    private long mBasePositionMs;
    private long mStartedAtMs;
    private final Runnable mCompletion = this::complete;

    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    /**
     * A live source has no end: no duration is read and no completion is reported.
     */
    public void setDataSource(String path, boolean live) {
        mPath = path;
        mLive = live;
    }

    /**
     * Reads the duration on a worker thread (it may touch the network) and reports prepared on the
     * main thread.
     */
    public void prepareAsync() {
        final String path = mPath;
        new Thread(() -> {
            final long duration = mLive ? 0 : readDuration(path);
            mHandler.post(() -> {
                if (mReleased || !TextUtils.equals(path, mPath)) {
                    return;
                }
                mDurationMs = duration;
                mPrepared = true;
                if (mOnPreparedListener != null) {
                    mOnPreparedListener.onPrepared(this);
                }
            });
        }, "IjkMediaPlayer-prepare").start();
    }

    private static long readDuration(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (path.startsWith("http://") || path.startsWith("https://")) {
                retriever.setDataSource(path, new HashMap<>());
            } else {
                retriever.setDataSource(path.startsWith("file://") ? path.substring(7) : path);
            }
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Long.parseLong(value);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public boolean isPrepared() {
        return mPrepared;
    }

    public void start() {
        if (!mPrepared || mPlaying || mReleased) {
            return;
        }
        if (mDurationMs > 0 && mBasePositionMs >= mDurationMs) {
            mBasePositionMs = 0;
        }
        mPlaying = true;
        mStartedAtMs = SystemClock.uptimeMillis();
        scheduleCompletion();
        if (!mFirstFrameShown) {
            mFirstFrameShown = true;
            // The first frame shows just after playback starts.
            mHandler.post(() -> {
                if (mPlaying && mOnInfoListener != null) {
                    mOnInfoListener.onInfo(this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
                }
            });
        }
    }

    public void pause() {
        if (!mPlaying) {
            return;
        }
        mBasePositionMs = getCurrentPosition();
        mPlaying = false;
        mHandler.removeCallbacks(mCompletion);
    }

    @Override
    public void stop() {
        pause();
        mPrepared = false;
        mBasePositionMs = 0;
        mFirstFrameShown = false;
    }

    @Override
    public void release() {
        stop();
        mReleased = true;
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean isPlaying() {
        return mPlaying;
    }

    /**
     * Positions beyond the duration are clamped to it; negative ones to 0.
     */
    public void seekTo(long positionMs) {
        long position = Math.max(0, positionMs);
        if (mDurationMs > 0) {
            position = Math.min(position, mDurationMs);
        }
        mBasePositionMs = position;
        mStartedAtMs = SystemClock.uptimeMillis();
        if (mPlaying) {
            scheduleCompletion();
        }
    }

    public long getCurrentPosition() {
        long position = mBasePositionMs;
        if (mPlaying) {
            position += SystemClock.uptimeMillis() - mStartedAtMs;
        }
        return mDurationMs > 0 ? Math.min(position, mDurationMs) : position;
    }

    /**
     * 0 while unknown (not prepared, or a live source).
     */
    public long getDuration() {
        return mDurationMs;
    }

    private void scheduleCompletion() {
        mHandler.removeCallbacks(mCompletion);
        if (mDurationMs > 0) {
            mHandler.postDelayed(mCompletion, Math.max(0, mDurationMs - getCurrentPosition()));
        }
    }

    private void complete() {
        if (!mPlaying) {
            return;
        }
        mBasePositionMs = mDurationMs;
        mPlaying = false;
        if (mOnCompletionListener != null) {
            mOnCompletionListener.onCompletion(this);
        }
    }
}
