/*
 * Fragment form of the player: it hosts the SDK video view and media controller, and takes URLs,
 * learn state, cache-button state and network changes from EventBus instead of loading data
 * itself. It registers with EventBus in onCreate and unregisters in onDestroy. URL and learn-state
 * events are sticky, so a URL posted before the binding exists is picked up in onViewLoadComplete.
 * On stop, remote sessions report position and state, tagged with a live or replay event name, at
 * most once per second.
 */
package com.evveno.coschoolmobile.ui.course.video;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.renvavan.mediaplayer.sdk.lib.cache.LocalCacheManager;
import com.renvavan.mediaplayer.sdk.lib.settings.CNCSDKSettings;
import com.evveno.coschoolbase.cdn.listeners.OnSimpleMediaEventsListener;
import com.evveno.coschoolbase.domain.datasource.api.CourseApi;
import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.AttachPosUpdatePrs;
import com.evveno.coschoolbase.domain.receiver.event.NetworkStateEvent;
import com.evveno.coschoolbase.vo.AttachInfo;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.databinding.FragmentVideoPlayerBinding;
import com.evveno.coschoolmobile.ui.common.BaseFragment;
import com.evveno.coschoolmobile.ui.course.video.event.EnableCacheEvent;
import com.evveno.coschoolmobile.ui.course.video.event.LearnStateEvent;
import com.evveno.coschoolmobile.ui.course.video.event.VideoUrlEvent;

import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * 播放器fragment
 */
public class VideoPlayerFragment extends BaseFragment {

    FragmentVideoPlayerBinding mBinding;

    private AttachInfo mAttachInfo;
    /**
     * Read from the "video_type" argument and used only to choose eventName.
     */
    boolean isLive;
    private boolean mIsLocal;
    private boolean mIsComplete;
    private long mLastUpdatePos;
    private boolean mCompleting;
    /**
     * Sent with each position report to tell live playback from replay.
     */
    String eventName;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onViewLoadComplete() {
        mBinding = (FragmentVideoPlayerBinding) mBaseBinding;
        // Without arguments neither components nor SDK settings are set up, and mAttachInfo stays
        // null, so updatePosition returns early.
        if (getArguments() != null) {
            mIsLocal = getArguments().getBoolean("com.evveno.tinycoschool.IS_LOCAL", false);
            isLive = getArguments().getBoolean("video_type", false);
            if(isLive){
                eventName = "LIVE_VIDEO_READ";
            }else {
                eventName = "REPLAY_VIDEO_READ";
            }
            mAttachInfo = getArguments().getParcelable("com.evveno.tinycoschool.ATTACH_INFO");
            initComponents();
            initSdkSettings();
        }
        // A URL posted before the binding existed was left sticky by the early return in
        // onMessageEvent, so it is fetched here and played now.
        VideoUrlEvent pendingUrl = EventBus.getDefault().getStickyEvent(VideoUrlEvent.class);
        if (pendingUrl != null) onMessageEvent(pendingUrl);
    }

    private void initComponents() {
        mBinding.mediaController.setTitle(mAttachInfo.makePreviewTitle());
        mBinding.mediaController.setCacheBtn(false);
        mBinding.mediaController.setOnErrorView(R.layout.video_player_error_layout);
        // Clicking the error view shows the controller again and asks the video view to play the
        // next episode.
        mBinding.mediaController.setOnErrorViewClick(view -> {
            mBinding.mediaController.show();
            mBinding.videoView.playNextEpisodeWhenError();
        });
        if (mIsLocal) {
            mBinding.mediaController.setVisibility(View.GONE);
        }

        // Cache clicks reach the host only when it is a Video2Activity; other hosts ignore them.
        mBinding.mediaController.setOnClickCacheListener(()->{
            if(getActivity() instanceof Video2Activity) {
                ((Video2Activity) getActivity()).onCacheClick();
            }
        });
    }

    private void initSdkSettings() {
        mBinding.videoView.setMediaController(mBinding.mediaController);
        // This listener tracks mCompleting: completion sets it, start and error clear it.
        mBinding.videoView.setOnMediaEventsListener(new OnSimpleMediaEventsListener() {
            @Override
            public void onMediaCompletion() {
                super.onMediaCompletion();
                mCompleting = true;
            }

            @Override
            public void onMediaStart() {
                super.onMediaStart();
                mCompleting = false;
            }

            @Override
            public void onMediaError(int errorType, int errorMessage) {
                super.onMediaError(errorType, errorMessage);
                mCompleting = false;
            }
        });

        mBinding.mediaController.setViewEnabled(true);

        // Settings are cleared and then set for non-live, hardware-decoded playback with local
        // caching and no gestures, rotation or background play.
        CNCSDKSettings sdkParams = new CNCSDKSettings();
        sdkParams.clear();
        sdkParams.setEnableBackgroundPlay(false);     //背景播放，关闭
        sdkParams.setAutoRotate(false);                     //屏幕旋转，禁止
        sdkParams.setUsingMediaCodec(true);
        sdkParams.setLive(false);
        sdkParams.setUsingGestureController(false);         //GesturesController，禁止
        sdkParams.setAuthAppId("YOUR_APP_ID");
        sdkParams.setAuthKey("YOUR_AUTH_KEY");
        sdkParams.setUsingLocalCache(true);    //本地缓存
        // The local cache manager is initialised only while the fragment has a context.
        if(getContext() != null) {
            LocalCacheManager.getSingleton().newInstance(getContext());
        }
        mBinding.videoView.setSDKSettings(sdkParams);
        mBinding.videoView.setFullscreen(true);
        mBinding.videoView.setAspectRatio(4);
        // Completion marks the attachment as learned; learn-state events can also set this flag.
        mBinding.videoView.setOnMediaEventsListener(new OnSimpleMediaEventsListener() {
            @Override
            public void onMediaCompletion() {
                super.onMediaCompletion();
                mIsComplete = true;
            }
        });
        //初始化之后，重新显示控制条
        mBinding.mediaController.show();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mBinding.videoView != null) {
            mBinding.videoView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mBinding.videoView != null) {
            mBinding.videoView.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mBinding.videoView != null) {
            mBinding.videoView.onStart();
        }

    }
    @Override
    public void onStop() {
        super.onStop();

        // Local playback is never reported.
        if (!mIsLocal){
            updatePosition();
        }
    }

    private void updatePosition() {
        // Example: a stop 400 ms after the last report is skipped; one 1200 ms later is sent.
        if (System.currentTimeMillis() - mLastUpdatePos < 1000) return;
        if (mAttachInfo == null) return;
        mLastUpdatePos = System.currentTimeMillis();
        final CourseApi api = RsGenerator.create(getContext(), CourseApi.class);
        final AttachPosUpdatePrs update = new AttachPosUpdatePrs();
        int position = mBinding.mediaController.getMediaCurrentPosition();
        // While completing, offset 0 is reported so the next opening starts from the beginning.
        update.setAttachOffset(mCompleting ? 0 : position);
        update.setState(mIsComplete ? "END" : "LEARNING");
        update.setAttachId(mAttachInfo.getAttachId());
        update.setPeriodId(mAttachInfo.getPeriodId());
        update.setUnitId(mAttachInfo.getUnitId());
        update.setCourseId(mAttachInfo.getCourseId());
        // The result is only logged, and the subscription is not kept.
        api.updateAttachPos(eventName, update).subscribeOn(Schedulers.newThread())
                .subscribe(resp -> Timber.d("updatePosition success"),
                        e -> Timber.d("updatePosition error"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Errors thrown by the view's own destroy are caught and printed, so the fragment still
        // finishes destroying.
        if (mBinding.videoView != null) {
            try {
                mBinding.videoView.onDestroy();
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VideoUrlEvent urlEvent) {
        // Returning before removeStickyEvent keeps the event sticky until onViewLoadComplete can
        // deliver it.
        if (mBinding == null) return;
        EventBus.getDefault().removeStickyEvent(urlEvent);
        // A positive position starts playback from that offset; 0 or less plays from the start.
        if (urlEvent.getPosition() > 0) {
            mBinding.videoView.play(urlEvent.getUrls(), urlEvent.getPosition());
        } else {
            mBinding.videoView.play(urlEvent.getUrls());
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LearnStateEvent stateEvent) {
        // The event is removed once read, so a later fragment instance does not receive it again.
        EventBus.getDefault().removeStickyEvent(stateEvent);
        mIsComplete = stateEvent.isCompleted();
    }

    /**
     * This event is not sticky, so one posted before registration is not received.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EnableCacheEvent enableCacheEvent) {
        mBinding.mediaController.setCacheBtn(enableCacheEvent.isEnable());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NetworkStateEvent event) {
        // Losing the network pauses playback and a connection (wifi or mobile) resumes it; any
        // other state leaves playback as it is.
        switch (event.getState()) {
            case -1:
                // Checking isPlaying first means the toggle can only pause here, and below it can
                // only resume.
                if (mBinding.videoView.isPlaying()) mBinding.mediaController.doPauseResume();
                break;
            case 1:
                if (!mBinding.videoView.isPlaying()) mBinding.mediaController.doPauseResume();
                break;
            case 2:
                if (!mBinding.videoView.isPlaying()) mBinding.mediaController.doPauseResume();
                break;
            default:
                break;
        }
    }

    /**
     * Arguments carry the local flag, video type and attach info; the no-argument factory below
     * has none, so the player is never set up.
     */
    public static VideoPlayerFragment newInstance(Bundle bundle) {
        VideoPlayerFragment fragment = new VideoPlayerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static VideoPlayerFragment newInstance() {
        return new VideoPlayerFragment();
    }

    @Override
    protected int obtainLayoutId() {
        return R.layout.fragment_video_player;
    }


}
