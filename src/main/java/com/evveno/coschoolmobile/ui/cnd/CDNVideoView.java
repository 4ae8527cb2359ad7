/*
 * Wraps a live-stream player in an overlay made of a zoom button, name labels, a placeholder image
 * and tip text. init inflates the layout, configures the player for live playback on a
 * TextureView, and forwards its media and SEI callbacks to listeners the caller sets. A Handler
 * bound to this view's own callback runs the overlay: a tap toggles it, and each show schedules a
 * hide after BAR_SHOW_TIME. The playback methods are thin wrappers that check isPlaying before
 * acting.
 */
package com.evveno.coschoolmobile.ui.cnd;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvavan.mediaplayer.sdk.lib.settings.CNCSDKSettings;
import com.renvavan.mediaplayer.sdk.lib.videoview.IMediaEventsListener;
import com.evveno.coschoolbase.cdn.CNCVideoViewEx;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.ui.course.live.LiveActivity;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class CDNVideoView extends AbsWSVideoViewLayout
        implements View.OnClickListener, Handler.Callback {

    /**展示show类型的消息*/
    private static final int MESSAGE_WHAT_SHOW = 1;
    /**展示hide类型的消息*/
    private static final int MESSAGE_WHAT_HIDE = 2;
    /**操作界面默认显示的时间为3s*/
    private static final  int BAR_SHOW_TIME = 3000;
    private static final String TAG = "CDNVideoView";
    private View mRootView;
    private CNCVideoViewEx mPlayView;
    private CNCSDKSettings mCNCSDKSettings;
    private IMediaEventsListener mIMediaEventsListener;
    private ImageView mDefaultIv;
    private ImageView mZoomIv;
    private ImageView mIvVideoClosed;
    private ImageView mIvVideoClosedb;
    /**
     * Changes only inside handleZoomInOut and is separate from isViewFullScreen in the base class.
     */
    private boolean isFullScreen;
    private boolean mControlVisible = true;
    private  Handler mHandler;
    private String mPlayUrl;
    private TextView mTipTv;
    private TextView mTeaTv;
    private TextView mListenerTv;
    /**
     * Decides whether a SHOW message reveals the teacher label; setTeacherName and setSpeakName
     * set it.
     */
    private boolean isSpeakerVisible;
    private PlayVideoViewClickListener mPlayVideoViewClickListener;
    private PlayerSeiListener mPlayerSeiListener;
    /**
     * Only start and restart set this, and only to true, so once set it stays true; setUrl leaves
     * it unchanged.
     */
    private boolean isPlayed;

    public interface PlayerSeiListener{
        void seiInfoLoad(String seiInfo);
    }

    public interface PlayVideoViewClickListener{
        void zoomListener(boolean isFullScreen);
    }

    public void setPlayVideoViewClickListener(PlayVideoViewClickListener listener){
        this.mPlayVideoViewClickListener = listener;
    }

    /**
     * The first listener set is kept and later calls return without replacing it; setting null
     * while none is set leaves the slot empty for a later call.
     */
    public void setOnPlayerSeiListener(PlayerSeiListener listener){
        if(mPlayerSeiListener !=null){
            return;
        }
        mPlayerSeiListener = listener;
    }

    public CDNVideoView(Context context) {
        this(context, null);
    }

    public CDNVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CDNVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * SHOW reveals the zoom button and the listener label, and the teacher label only when
     * isSpeakerVisible; it then replaces any pending HIDE with one 3000 ms away. For example, a
     * SHOW at t=2 s while init's HIDE is still queued for t=3 s moves the hide to t=5 s. HIDE sets
     * all three to INVISIBLE, so they keep their layout space. Returning false lets Handler's own
     * handleMessage run as well, which does nothing on a plain Handler.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MESSAGE_WHAT_SHOW:
                mZoomIv.setVisibility(View.VISIBLE);
                if (isSpeakerVisible){
                    mTeaTv.setVisibility(View.VISIBLE);
                }
                mListenerTv.setVisibility(View.VISIBLE);
                mControlVisible = true;
                mHandler.removeMessages(MESSAGE_WHAT_HIDE);
                mHandler.sendEmptyMessageDelayed(MESSAGE_WHAT_HIDE, BAR_SHOW_TIME);
                break;
            case MESSAGE_WHAT_HIDE:
                mZoomIv.setVisibility(View.INVISIBLE);
                mTeaTv.setVisibility(View.INVISIBLE);
                mListenerTv.setVisibility(View.INVISIBLE);
                mControlVisible = false;
                break;
        }
        return false;
    }

    /**
     * Field initialisers run after the superclass constructor but before init(), so the detector
     * already exists when init wires the touch listener to it.
     */
    GestureDetector mDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            handleZoomInOut();
            return super.onDoubleTap(e);
        }
    });

    private void init() {
        mCNCSDKSettings=new CNCSDKSettings();
        mCNCSDKSettings.setEnableBackgroundPlay(false);
        mCNCSDKSettings.setDisableDecodeVideoInBackground(false);
        mCNCSDKSettings.setUsingGestureController(true);
        mCNCSDKSettings.setGestureBrightnessVolume(1);
        mCNCSDKSettings.setAutoRotate(false);
        mCNCSDKSettings.setLive(true);
        mCNCSDKSettings.setUsingMediaCodec(true);
        mCNCSDKSettings.setEnableSurfaceView(false);
        mCNCSDKSettings.setEnableTextureView(true);

        // isLive was set to true just above, so this live-only tuning is applied: catch-up of live
        // delay off, a 1100 ms catch-up delay and zero buffering time.
        if (mCNCSDKSettings.isLive()){
            mCNCSDKSettings.setUsingCatchLiveDelay(false);
            mCNCSDKSettings.setCatchLiveDelayTimeInMs(1100);
            mCNCSDKSettings.setBufferingTimeInMs(0);
        }

        mCNCSDKSettings.setAuthAppId("YOUR_APP_ID");
        mCNCSDKSettings.setAuthKey("YOUR_AUTH_KEY");
        // With attachToRoot true, inflate returns this layout itself, so mRootView is this view
        // and both the touch and click listeners below sit on it.
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_player_view, this, true);
        mPlayView = (CNCVideoViewEx) mRootView.findViewById(R.id.video_view);
        mPlayView.setSDKSettings(mCNCSDKSettings);
        mPlayView.setAspectRatio(5);
        mTipTv = (TextView) mRootView.findViewById(R.id.tv_tip);
        mDefaultIv = (ImageView) mRootView.findViewById(R.id.iv_default_img);
        mZoomIv = (ImageView) mRootView.findViewById(R.id.iv_zoom);
        mZoomIv.setOnClickListener((v)->{
            handleZoomInOut();
        });
        mTeaTv=(TextView) mRootView.findViewById(R.id.tv_tea_name);
        mIvVideoClosed = (ImageView)mRootView.findViewById(R.id.iv_video_closed);
        mIvVideoClosedb = (ImageView)mRootView.findViewById(R.id.iv_video_closed_b);
        mListenerTv=(TextView) mRootView.findViewById(R.id.tv_listener_name);
        // If this listener returns true, the view's own onTouchEvent, and with it onClick, does
        // not run for that event.
        mRootView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mDetector.onTouchEvent(event);
            }
        });
        setOnClickListener(this);
        // Each callback forwards only when a listener is set; events that arrive before
        // setIMediaEventsListener is called are dropped, not queued.
        mPlayView.setOnMediaEventsListener(new IMediaEventsListener() {

            @Override
            public void onMediaPause() {
                if (mIMediaEventsListener!=null){
                    mIMediaEventsListener.onMediaPause();
                }
            }

            @Override
            public void onMediaStart() {
                if (mIMediaEventsListener!=null){
                    mIMediaEventsListener.onMediaStart();
                }
            }

            @Override
            public void onBufferingStart() {
                if (mIMediaEventsListener!=null){
                    mIMediaEventsListener.onBufferingStart();
                }
            }

            @Override
            public void onBufferingEnd() {
                if (mIMediaEventsListener!=null){
                    mIMediaEventsListener.onBufferingEnd();
                }
            }

            @Override
            public void onMediaCompletion() {
                if (mIMediaEventsListener!=null){
                    mIMediaEventsListener.onMediaCompletion();
                }
            }

            @Override
            public void onMediaPrepared() {
                if (mIMediaEventsListener!=null){
                    mIMediaEventsListener.onMediaPrepared();
                }
            }

            @Override
            public void onMediaError(int what, int extra) {
                if (mIMediaEventsListener!=null){
                    mIMediaEventsListener.onMediaError(what, extra);
                }
            }

            @Override
            public void onMediaInfo(int what, int extra) {
                if (mIMediaEventsListener!=null){
                    mIMediaEventsListener.onMediaInfo(what, extra);
                }
                // Info code 3 hides the placeholder and tip after the outer listener has seen the
                // event; the work goes through runOnUiThread, which requires this view's context
                // to be an Activity or the cast throws.
                if(what == 3){
                    ((Activity)getContext()).runOnUiThread(() -> {
                        mDefaultIv.setVisibility(View.GONE);
                        mTipTv.setVisibility(View.GONE);
                    });

                }
                Log.d(TAG, "info:" + extra);
            }
        });

        mPlayView.setOnSeiTextListener(new IMediaPlayer.OnSeiTextListener() {
            @Override
            public void onSeiText(IMediaPlayer mp, String text) {
                if(mPlayerSeiListener!=null){
                    mPlayerSeiListener.seiInfoLoad(text);
                }
            }
        });



        // The Handler uses the looper of the thread that runs the constructor; the HIDE queued
        // here fades the overlay 3 s after creation unless a tap comes first.
        mHandler = new Handler(this);
        mHandler.sendEmptyMessageDelayed(MESSAGE_WHAT_HIDE, BAR_SHOW_TIME);
    }

    public void setAspectRatio(int ratio) {
        mPlayView.setAspectRatio(ratio);
    }

    /**
     * 设置老师名称
     * @param teacherName 老师名称
     */
    public void setTeacherName(String teacherName) {
        // The single-name case puts the teacher's name into the listener label, which SHOW always
        // reveals, and hides the teacher label; clearing isSpeakerVisible keeps later SHOW
        // messages from bringing that label back.
        mListenerTv.setText(getResources().getString(R.string.live_tea_name, teacherName));
        mTeaTv.setVisibility(GONE);
        isSpeakerVisible = false;
    }

    /**
     * 设置视频关闭图标的可见性
     * @param visibility 可见性
     */
    public void setVideoClosed(int visibility, LiveActivity.VideoSize size) {
        // For AR_16_9 only the first icon follows visibility and the second is forced GONE; any
        // other size, null included, gives both icons the same visibility.
        if(size == LiveActivity.VideoSize.AR_16_9){
            mIvVideoClosed.setVisibility(visibility);
            mIvVideoClosedb.setVisibility(View.GONE);
        }else {
            mIvVideoClosed.setVisibility(visibility);
            mIvVideoClosedb.setVisibility(visibility);
        }
    }

    /**
     * 隐藏第二个视频关闭图标
     */
    public void setVideoAR16_9() {
        mIvVideoClosedb.setVisibility(View.GONE);
    }

    /**
     * 设置主讲人和普讲人名称
     * <p>
     * 普讲人为可选
     * @param listenerName 普讲人
     * @param teacherName 主讲人
     */
    public void setSpeakName(String listenerName, String teacherName) {
        // A null or empty listener name behaves like setTeacherName. Otherwise the teacher label's
        // visibility is left alone here, but with isSpeakerVisible true the next SHOW makes it
        // visible.
        if(listenerName == null || "".equals(listenerName)){
            mTeaTv.setVisibility(GONE);
            isSpeakerVisible = false;
            mListenerTv.setText(getResources().getString(R.string.live_tea_name, teacherName));
        }else {
            mTeaTv.setText(getResources().getString(R.string.live_tea_name, teacherName));
            mListenerTv.setText(getResources().getString(R.string.live_listener_name, listenerName));
            isSpeakerVisible = true;
        }
    }

    /**
     *
     * @param playUrl 播放地址
     * @param isResetSession 为 true 时总是调用 start，否则同一个地址调用 restart
     */
    public void setUrl(String playUrl, boolean isResetSession) {
        // play loads the URL first, then start or restart runs. With isResetSession false, after
        // setUrl("a", false) a second setUrl("a", false) restarts while setUrl("b", false) starts;
        // since mPlayUrl is null before the first call, that call always starts.
        if (mPlayView != null) {
            mPlayView.play(playUrl);

            if(isResetSession){
                mPlayView.start();
            }else {
                if(mPlayUrl != null && mPlayUrl.equals(playUrl)){
                    mPlayView.restart();
                }else {
                    mPlayView.start();
                }
            }
            mPlayUrl = playUrl;

        }
    }

    /**
     * start and restart reach the player only when nothing is playing, so repeated calls during
     * playback do nothing.
     */
    public void start() {
        if (mPlayView != null && !mPlayView.isPlaying()) {
            mPlayView.start();
            isPlayed = true;
        }
    }

    public void restart() {
        if (mPlayView != null && !mPlayView.isPlaying()) {
            mPlayView.restart();
            isPlayed = true;
        }
    }

    /**
     * pause and stop reach the player only while it is playing.
     */
    public void pause() {
        if (mPlayView != null && mPlayView.isPlaying()) {
            mPlayView.onPause();
        }
    }

    public void stop() {
        if (mPlayView != null && mPlayView.isPlaying()) {
            mPlayView.onStop();
        }
    }

    public boolean isPlaying() {
        if (mPlayView != null) {
            return mPlayView.isPlaying();
        } else {
            return false;
        }
    }

    public boolean isPlayed() {
        return isPlayed;
    }

    public void destroy() {
        if (mPlayView != null) {
            mPlayView.onDestroy();
        }
    }

    public void reconnect(){
        if (mPlayView != null) {
            mPlayView.reconnect();
        }
    }

    public void resume(){
        if (mPlayView != null) {
            mPlayView.resume();
        }
    }

    /**
     * The icon is chosen from the state before the toggle, and the listener receives that old
     * value, so the first zoom reports false and then sets isFullScreen to true; without a
     * listener the icon still changes but the flag stays put.
     */
    private void handleZoomInOut() {
        if (!isFullScreen) {
            mZoomIv.setBackgroundResource(R.drawable.zoomout);
        } else {
            mZoomIv.setBackgroundResource(R.drawable.zoomin);
        }
        if (mPlayVideoViewClickListener!=null){
            mPlayVideoViewClickListener.zoomListener(isFullScreen);
            isFullScreen=!isFullScreen;
        }
    }

    /**
     * The HIDE sent here does not cancel a pending delayed HIDE, which later only repeats the
     * hide.
     */
    @Override
    public void onClick(View v) {
        if (mControlVisible) {
            mHandler.sendEmptyMessage(MESSAGE_WHAT_HIDE);
        } else {
            mHandler.sendEmptyMessage(MESSAGE_WHAT_SHOW);
        }
    }

    public void setIMediaEventsListener(IMediaEventsListener listener){
        mIMediaEventsListener=listener;
    }
}
