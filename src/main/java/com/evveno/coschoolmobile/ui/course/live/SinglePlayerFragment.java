/*
 * Shows one live stream in the SDK video view and drives that view through EventBus events, not
 * direct calls. The fragment registers with the default bus in onCreate and unregisters in
 * onDestroy. Once the base class reports that the layout is loaded, it binds the view, applies the
 * player settings and replays any pending sticky VideoPathEvent, so a path posted before the view
 * existed still starts playback. Later path, reconnect and start, pause or stop events are handled
 * on the main thread and forwarded to the view. The view's rendering-start info is posted back to
 * the bus as a CNCMediaEvents.
 */
package com.evveno.coschoolmobile.ui.course.live;

import android.os.Bundle;
import android.support.annotation.Nullable;

import cnc.cad.validsdk.ALog;

import com.renvavan.mediaplayer.sdk.lib.event.GeneralEvent;
import com.renvavan.mediaplayer.sdk.lib.settings.CNCSDKSettings;
import com.renvavan.mediaplayer.sdk.lib.videoview.IMediaEventsListener;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.databinding.FragmentSingleLivePlayerBinding;
import com.evveno.coschoolmobile.ui.common.BaseFragment;
import com.evveno.coschoolmobile.ui.course.live.event.CNCMediaEvents;
import com.evveno.coschoolmobile.ui.course.live.event.VideoActionEvents;
import com.evveno.coschoolmobile.ui.course.live.event.VideoPathEvent;
import com.evveno.coschoolmobile.ui.course.live.event.VideoReconnectEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 单机直播播放片段
 */

public class SinglePlayerFragment extends BaseFragment {
    /**
     * Set only in onViewLoadComplete and null before that, which is why the sticky path handler
     * checks it first.
     */
    FragmentSingleLivePlayerBinding mBinding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here delivers a sticky VideoPathEvent at once, before the view exists; the
        // path handler ignores it while mBinding is null, so the event stays on the bus for
        // onViewLoadComplete.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onViewLoadComplete() {
        // mBaseBinding comes from BaseFragment; this cast holds only while obtainLayoutId returns
        // the single-live-player layout.
        mBinding = (FragmentSingleLivePlayerBinding) mBaseBinding;
        // Settings and the listener are applied to the view before any path is played below.
        initSdkSettings();
        // Picks up a path posted before the view was bound; the handler then removes it, so it is
        // not played again.
        VideoPathEvent pathEvent = EventBus.getDefault().getStickyEvent(VideoPathEvent.class);
        if (pathEvent != null) {
            onMessageEvent(pathEvent);
        }
    }

    /**
     * 初始化播放器参数
     */
    private void initSdkSettings() {
        //1.SDK设置
        CNCSDKSettings sdkSettings = new CNCSDKSettings();
        sdkSettings.clear();
        sdkSettings.setEnableBackgroundPlay(false);//返回键进入后台是否音频播放,true表示进入后台还播放
        sdkSettings.setAutoRotate(false);//如果是单独的video，指定横竖屏：true横屏
        sdkSettings.setUsingMediaCodec(true);//是否使用硬解，为true的时候使用硬解码
        sdkSettings.setLive(true);//是否为直播：true为直播
        sdkSettings.setUsingGestureController(true);//使用手势控制左侧亮度，右侧音量
        sdkSettings.setAuthAppId("YOUR_APP_ID");
        sdkSettings.setAuthKey("YOUR_AUTH_KEY");
        //直播包括：是否打开缓存，缓存时长，是否使用缓冲
        if (sdkSettings.isLive()) {
            sdkSettings.setUsingCatchLiveDelay(true);//直播时使用跳频缓存机制
            sdkSettings.setCatchLiveDelayTimeInMs(1500);//跳频缓存时间
            sdkSettings.setBufferingTimeInMs(200);//缓冲时间
        }
        // The settings object only takes effect once handed to the view here.
        mBinding.cvveMediaplayerVideoView.setSDKSettings(sdkSettings);//设置SDK配置选项
        mBinding.cvveMediaplayerVideoView.setFullscreen(true);//默认以全屏模式进行播放
        mBinding.cvveMediaplayerVideoView.setAspectRatio(4);//设置播放画面的显示比例
        // Only errors and the rendering-start info do any work; every other callback is left
        // empty.
        mBinding.cvveMediaplayerVideoView.resetOnMediaEventsListener(new IMediaEventsListener() {

            @Override
            public void onBufferingStart() {

            }

            @Override
            public void onBufferingEnd() {

            }

            @Override
            public void onMediaPrepared() {
            }

            @Override
            public void onMediaStart() {
            }

            @Override
            public void onMediaPause() {
            }

            @Override
            public void onMediaCompletion() {
            }

            @Override
            public void onMediaError(int what, int extra) {
                // The description is looked up from extra, not what, while both codes are logged;
                // for example, extra -1 gives "[-1] " followed by the SDK's text for -1.
                String errorString = "[" + extra + "] " + GeneralEvent.getEventString(extra);
                ALog.e("live:", "onMediaError: " + what + "," + extra + "。错误说明：" + errorString);
            }

            @Override
            public void onMediaInfo(int what, int extra) {
                // 3：视频开始渲染
                if (what == 3) {
                    // Posted with the raw what and extra so that subscribers learn playback has
                    // begun rendering; every other info code is dropped.
                    EventBus.getDefault().post(new CNCMediaEvents("MEDIA_INFO_VIDEO_RENDERING_START", what, extra));
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mBinding.cvveMediaplayerVideoView != null) {
            // Forwards the fragment's resume to the video view.
            mBinding.cvveMediaplayerVideoView.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mBinding.cvveMediaplayerVideoView != null) {
            // Forwards the fragment's start to the video view.
            mBinding.cvveMediaplayerVideoView.onStart();
        }
    }

    /**
     * 开始播放视频事件
     *
     * @param playerEvent 播放事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(VideoPathEvent playerEvent) {
        // Returning here leaves the sticky event on the bus, so onViewLoadComplete can replay it
        // once the view is bound.
        if (mBinding == null) {
            return;
        }
        // Removed once handled so a later registration does not replay the same path and start
        // playback again.
        EventBus.getDefault().removeStickyEvent(playerEvent);
        // Plays only when the JSON has message "success", using its result field as the stream
        // address. For example, {"message":"success","result":url} plays url, while a missing or
        // different message is ignored, because optString then yields something other than
        // "success".
        if (playerEvent.getPath().optString("message").equals("success")) {
            mBinding.cvveMediaplayerVideoView.play(playerEvent.getPath().optString("result"));
        }

    }


    /**
     * 重新连接事件
     *
     * @param videoReconnectEvent 重新连接事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VideoReconnectEvent videoReconnectEvent) {
        // Delegates directly to the view's reconnect.
        mBinding.cvveMediaplayerVideoView.reconnect();
    }

    /**
     * 视频播放控制事件
     *
     * @param videoActionEvents 响应视频播放控制
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final VideoActionEvents videoActionEvents) {
        // The switch compares action strings by value, so any action other than the three
        // constants does nothing.
        switch (videoActionEvents.getAction()) {
            case VideoActionEvents.ACTION_PAUSE:
                if (mBinding.cvveMediaplayerVideoView != null) {
                    mBinding.cvveMediaplayerVideoView.onPause();
                }
                break;
            case VideoActionEvents.ACTION_STOP:
                mBinding.cvveMediaplayerVideoView.onStop();
                break;
            case VideoActionEvents.ACTION_START:
                mBinding.cvveMediaplayerVideoView.start();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops further events from reaching this fragment after the view is
        // destroyed.
        EventBus.getDefault().unregister(this);
        if (mBinding.cvveMediaplayerVideoView != null) {
            mBinding.cvveMediaplayerVideoView.onDestroy();
        }
    }

    /**
     * Attaches args through setArguments, so the framework can hand them back if it recreates the
     * fragment.
     */
    public static SinglePlayerFragment newInstance(Bundle args) {
        SinglePlayerFragment fragment = new SinglePlayerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int obtainLayoutId() {
        // This layout must produce a FragmentSingleLivePlayerBinding, because onViewLoadComplete
        // casts mBaseBinding to that type.
        return R.layout.fragment_single_live_player;
    }
}
