/*
 * Shows a live class stream and switches the layout when a student is chosen to speak. The main
 * teacher stream plays in CNCVideoView. Being a speaker moves the user onto WSRTCLiveManager,
 * whose remote video is drawn into DialogicVideoView. EventBus messages drive the flow:
 * LiveClassSetting creates the manager and joins the channel, VideoPathEvent stores the stream
 * path, and SelectSpeakerEvent and EndSpeakingEvent pick one of three layouts (selfSpeak,
 * othersSpeak, singleTeacherSpeak). Manager calls are queued with runOnRtcThread, and SDK
 * callbacks that touch views are posted back to the main looper. The speaking flags and
 * LiveModel's played flag and main stream are shared across these paths.
 */
package com.evveno.coschoolmobile.ui.course.live;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renvavan.mediaplayer.sdk.lib.settings.CNCSDKSettings;
import com.renvavan.mediaplayer.sdk.lib.utils.log.ALog;
import com.renvavan.mediaplayer.sdk.lib.videoview.CNCVideoView;
import com.evveno.cms.CmsManager;
import com.evveno.cms.events.cls.EndSpeakingEvent;
import com.evveno.cms.events.cls.RestoreSpeakingEvent;
import com.evveno.cms.events.cls.SelectSpeakerEvent;
import com.evveno.cms.events.cls.SwitchSpeakerEvent;
import com.evveno.cms.events.cls.TeacherReJoinEvent;
import com.evveno.cms.utils.EbusUtils;
import com.evveno.coschoolbase.cdn.listeners.OnSimpleMediaEventsListener;
import com.evveno.coschoolbase.util.SpUtils;
import com.evveno.coschoolbase.vo.LiveClassSetting;
import com.evveno.coschoolbase.widget.DarkToast;
import com.evveno.coschoolmobile.MobileApplication;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.ui.cnd.DialogicVideoView;
import com.evveno.coschoolmobile.ui.course.live.event.LivingInteractingEvent;
import com.evveno.coschoolmobile.ui.course.live.event.VideoPathEvent;
import com.evveno.coschoolmobile.ui.course.live.viewmodel.LiveModel;
import com.evveno.coschoolmobile.ui.course.live.viewmodel.SpeakingStateModel;
import com.orhanobut.logger.Logger;
import com.alberio.wsrtcsdk.sdk.common.WSRTCConstants;
import com.alberio.wsrtcsdk.sdk.common.WSStreamConfig;
import com.alberio.wsrtcsdk.sdk.common.WSSurfaceView;
import com.alberio.wsrtcsdk.sdk.common.WSTextureView;
import com.alberio.wsrtcsdk.sdk.scene.live.WSRTCLiveListener;
import com.alberio.wsrtcsdk.sdk.scene.live.WSRTCLiveManager;
import com.alberio.wsrtcsdk.sdk.scene.live.WSRTCLiveRole;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.webrtc.RendererCommon;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class LiveWSPlayerFragment extends Fragment {
    /**
     * Name shown for the other speaker. It is set by SelectSpeakerEvent or setSpeakInfo and read
     * by othersSpeak.
     */
    public String speakerName;
    /**
     * Null until createWsRtcLiveManager runs. It is set back to null on the RTC thread by
     * destroyWSRTCManager or onChannelDestroyed, so every use checks for null first.
     */
    private WSRTCLiveManager mWSRTCLiveManager = null;
    /**
     * A SelectSpeakerEvent makes exactly one of these two flags true, and endSpeaking clears both.
     * setSpeakInfo can set any combination; startPlay and reCreateLiveManager check the self flag
     * first.
     */
    public boolean isInSelfSpeaking;
    public boolean isInOthersSpeaking;
    /**
     * True when the speaking method is "video". It picks video or audio mode in selfSpeak and
     * chooses between name labels and the voice banner in othersSpeak.
     */
    public boolean isVideoType;
    private LiveModel mModel;
    public ImageView ivVoiceSpeaker;
    public RelativeLayout rlVoiceSpeaker;
    public TextView tvVoiceSpeaker;

    /**
     * 播放器
     */
    public CNCVideoView mPlayerVideo;
    /**
     * Its layout params are cast to ConstraintLayout.LayoutParams. onMediaError reads its
     * dimensionRatio ("4:3" for the teacher-only layout) to decide how much of the view the
     * loading overlay covers.
     */
    private RelativeLayout mConstraintLayout;
    public DialogicVideoView mDialogicVideoView;
    public LiveVideoLoadingView mCncLoadingView;
    public LiveVideoLoadingView mRtcLoadingView;


    /**
     * Read once in onCreate. The rest of the class reads "teaName" from SpUtils again instead of
     * using this field.
     */
    String teacherName = "";

    public TextView tvBottomName, tvTopName;


    private SpeakingStateModel mSpeakingStateModel;

    /**
     * Built once in onCreate and applied to each new manager in createWsRtcLiveManager.
     */
    private WSStreamConfig mWSStreamConfig;
    /**
     * Within this class it is only ever set, to true, by the reconnect-type media error. It is
     * public, so a caller can read or reset it.
     */
    public boolean isReNeedConnect;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both view models are scoped to this fragment. LiveModel carries the main stream, the
        // played flag, the class setting and the first-local-frame flag.
        mModel = ViewModelProviders.of(this).get(LiveModel.class);
        mSpeakingStateModel = ViewModelProviders.of(this).get(SpeakingStateModel.class);
        // 注册EventBus
        CmsManager.register(this);
        teacherName = SpUtils.getString(MobileApplication.getInstance(), "teaName");

        // Stream settings for the local push stream: a 200 to 250 bitrate window at a 360P preset.
        mWSStreamConfig = new WSStreamConfig();
        mWSStreamConfig.maxVideoBitrate = 250;
        mWSStreamConfig.minVideoBitrate = 200;
        mWSStreamConfig.videoResolution = WSRTCConstants.VideoResolution.VIDEO_RESOLUTION_360P_1;
    }

    private View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated tree is cached. If the fragment's view is created again, the same views and
        // player references are returned and the lookups are not repeated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_living_player, container, false);
            mPlayerVideo = rootView.findViewById(R.id.cnc_video_view);
            mConstraintLayout = rootView.findViewById(R.id.fl_cnc_video_view);
            tvBottomName = rootView.findViewById(R.id.tv_bottom_name);
            tvTopName = rootView.findViewById(R.id.tv_top_name);

            mDialogicVideoView = rootView.findViewById(R.id.dialogic_video);
            mCncLoadingView = rootView.findViewById(R.id.live_video_loading_view_cnc);
            mRtcLoadingView = rootView.findViewById(R.id.live_video_loading_view_rtc);
            rlVoiceSpeaker = rootView.findViewById(R.id.rl_vocie_speaker);
            tvVoiceSpeaker = rootView.findViewById(R.id.tv_voice_speaker);
            ivVoiceSpeaker = rootView.findViewById(R.id.iv_voice_speaker);

        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Player settings must be applied before anything starts playing. This call also
        // dereferences mPlayerVideo, so it depends on onCreateView having run.
        initSdkSettings();

        mPlayerVideo.setOnSeiTextListener((mp, text) -> {
            try {
                // Takes the text after the first ':' up to, but not including, the last character,
                // then trims and parses it. For example, "{ts: 12345}" gives " 12345" and then
                // 12345. Text that does not parse, or that is too short, throws inside the try,
                // and the previous timestamp is kept.
                mVideoTimeTemp = Long.valueOf(text.substring(text.indexOf(":") + 1, text.length() - 1).trim());
                if (mOnSeiTextListener != null) {
                    mOnSeiTextListener.onSei(mVideoTimeTemp);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Last timestamp parsed from SEI text. It is 0 until the first successful parse.
     */
    private long mVideoTimeTemp;

    public long getVideoTimeTemp() {
        return mVideoTimeTemp;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here, after onViewCreated, so mPlayerVideo has already been found.
        mPlayerVideo.setMediaEventsListener(new OnSimpleMediaEventsListener() {
            @Override
            public void onMediaError(int errNo, int wsdkErrNo) {
                Log.e("onMediaError", errNo + "");
                // Only this exact error pair sets the reconnect flag. In the 4:3 teacher-only
                // layout the overlay covers the top area; otherwise it covers the whole view.
                if (errNo == -10000 && wsdkErrNo == -5) {
                    isReNeedConnect = true;
                    if ("4:3".equals(((ConstraintLayout.LayoutParams) mConstraintLayout.getLayoutParams()).dimensionRatio)) {
                        mCncLoadingView.showLoading("top");
                    } else {
                        mCncLoadingView.showLoading("All");
                    }
                }
            }

            @Override
            public void onMediaInfo(int what, int errNo) {
                Log.e("onMediaInfo", what + "");
                // The overlay is hidden once the player reports that the first video frame has
                // been rendered.
                if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    mCncLoadingView.hideLoading("All");
                }
            }
        });
    }

    /**
     * Not a lifecycle override, so the host must call it. The null check allows calls before the
     * view exists.
     */
    public void onPauseFragment() {
        if (mPlayerVideo != null) {
            mPlayerVideo.onPause();
        }
    }

    /**
     * Unlike the pause and resume helpers it does not check for null, so it needs the view to have
     * been created.
     */
    public void reconnect() {
        mPlayerVideo.reconnect();
    }

    /**
     * 发言状态
     */
    private void updateSpeakingState(String speakingState) {
        switch (speakingState) {
            case "audio":
                setPlayerVideoRatio("4:6");
                mRtcLoadingView.hideLoading("All");
                break;
            case "audio_self":
                setDialogicVideoRatio("4:6");
                mCncLoadingView.hideLoading("All");
                break;
            case "video":
                setPlayerVideoRatio("4:6");
                mRtcLoadingView.hideLoading("All");
                mCncLoadingView.showLoading("All");
                break;
            case "video_self":
                setDialogicVideoRatio("4:6");
                mCncLoadingView.hideLoading("All");
                break;
            case "no":
                setPlayerVideoRatio("4:3");
                setDialogicVideoRatio("4:6");
                mRtcLoadingView.hideLoading("All");
                break;
            default:
                break;
        }
    }

    /**
     * Applies the same ratio to the container and to the player, so both resize together. Both
     * casts require each view to sit inside a ConstraintLayout.
     */
    private void setPlayerVideoRatio(String ratio) {
        ConstraintLayout.LayoutParams cvl = (ConstraintLayout.LayoutParams) mConstraintLayout.getLayoutParams();
        cvl.dimensionRatio = ratio;
        mConstraintLayout.setLayoutParams(cvl);

        ConstraintLayout.LayoutParams cpl = (ConstraintLayout.LayoutParams) mPlayerVideo.getLayoutParams();
        cpl.dimensionRatio = ratio;
        mPlayerVideo.setLayoutParams(cpl);
    }

    /**
     * Resizes only the RTC view. "4:6" is the ratio the RTC error and status handlers compare
     * against to choose a full-area overlay.
     */
    private void setDialogicVideoRatio(String ratio) {
        ConstraintLayout.LayoutParams live = (ConstraintLayout.LayoutParams) mDialogicVideoView.getLayoutParams();
        live.dimensionRatio = ratio;
        mDialogicVideoView.setLayoutParams(live);
    }


    /**
     * Falls back to "no" when the LiveData has no value yet, so callers never get null.
     */
    public String getSpeakingState() {
        return mSpeakingStateModel.getSpeakingState().getValue() == null ? "no" : mSpeakingStateModel.getSpeakingState().getValue();
    }


    /**
     * Forwards start to the player only if the view has already been created.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (mPlayerVideo != null) {
            mPlayerVideo.onStart();
        }
    }

    /**
     * Host-driven resume, the counterpart of onPauseFragment.
     */
    public void onResumeFragment() {
        if (mPlayerVideo != null) {
            mPlayerVideo.onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 注销EventBus
        CmsManager.unregister(this);
        if (mPlayerVideo != null) {
            mPlayerVideo.onDestroy();
        }
        destroyWSRTCManager();
    }

    /**
     * 执行上麦
     */
    private void dialogExec() {
        if (mPlayerVideo.isPlaying()) {
            mPlayerVideo.onPause();
        }
        mPlayerVideo.setVisibility(View.GONE);
        mConstraintLayout.setVisibility(View.GONE);
        mDialogicVideoView.setInteractingModel("video");
        mRtcLoadingView.showLoading("All");
        MobileApplication.getInstance().runOnRtcThread(() -> {
            if (mWSRTCLiveManager != null) {
                mWSRTCLiveManager.changeRole(String.valueOf(SpUtils.getInt(MobileApplication.getInstance(),
                        "liveclassId")), getAccessId(), WSRTCLiveRole.WSRTC_LIVE_ROLE_INTERACTIVE);
            }
        });
    }

    private void dialogAudioExec() {
        if (mPlayerVideo.isPlaying()) {
            mPlayerVideo.onPause();
        }
        mPlayerVideo.setVisibility(View.GONE);
        mConstraintLayout.setVisibility(View.GONE);
        mRtcLoadingView.showLoading("All");
        mDialogicVideoView.setVisibility(View.VISIBLE);
        mDialogicVideoView.tvVoiceSpeaker.setText(SpUtils.getString(MobileApplication.getInstance(), "teaName"));
        mDialogicVideoView.setInteractingModel("audio");
        mDialogicVideoView.tvTeaName.setText(SpUtils.getString(MobileApplication.getInstance(), "teaName"));
        mDialogicVideoView.tvSpeakerName.setText(SpUtils.userInfo(MobileApplication.getInstance()).getString("username", ""));

        MobileApplication.getInstance().runOnRtcThread(() -> {
            if (mWSRTCLiveManager != null) {
                mWSRTCLiveManager.changeRole(String.valueOf(SpUtils.getInt(MobileApplication.getInstance(),
                        "liveclassId")), getAccessId(), WSRTCLiveRole.WSRTC_LIVE_ROLE_INTERACTIVE);
            }
        });
    }

    /**
     * Read from preferences on every call. It is passed with the class id to changeRole and
     * joinChannel.
     */
    private String getAccessId() {
        return SpUtils.getString(MobileApplication.getInstance(), "accessId");
    }

    /**
     * 取消互动
     */
    private void dialogCancel(String ratio) {

        MobileApplication.getInstance().runOnRtcThread(() -> {
            if (mWSRTCLiveManager != null) {
                mWSRTCLiveManager.changeRole(String.valueOf(SpUtils.getInt(MobileApplication.getInstance(),
                        "liveclassId")), getAccessId(), WSRTCLiveRole.WSRTC_LIVE_ROLE_AUDIENCE);
            }
        });
        mDialogicVideoView.getMainTeaLl().removeAllViews();
        mDialogicVideoView.setVisibility(View.GONE);
        rlVoiceSpeaker.setVisibility(View.GONE);
        if ("4:3".equals(ratio)) {
            mCncLoadingView.showLoading("top");
        } else {
            rlVoiceSpeaker.setVisibility(View.VISIBLE);
            Glide.with(this).asGif().load(R.drawable.voice_speaking).into(ivVoiceSpeaker);
            mCncLoadingView.showLoading("All");
        }
        mConstraintLayout.setVisibility(View.VISIBLE);
        if (mModel.isPlayed()) {
            mPlayerVideo.onResume();
            mCncLoadingView.hideLoading("All");
        } else {
            playVideo(mModel.getMainTeaStream(), false);
        }
        mPlayerVideo.setVisibility(View.VISIBLE);
    }


    /**
     * Runs on the player view's message queue after the current UI work. A first play uses start.
     * Later plays use restart when path still equals the model's main stream at run time, and
     * start otherwise. All callers pass the current main stream, so a later play restarts unless
     * VideoPathEvent changed the stream in between. Any exception is printed and swallowed.
     */
    private void playVideo(String path, boolean isFirst) {
        mPlayerVideo.post(() -> {
            try {
                mPlayerVideo.setVideoPath(path);
                if (isFirst) {
                    mPlayerVideo.start();
                } else {
                    if (mModel.getMainTeaStream().equals(path)) {
                        mPlayerVideo.restart();
                    } else {
                        mPlayerVideo.start();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void joinChannel() {
        // The class id is stored as an int and sent as a string. The speaker surface is fetched
        // from DialogicVideoView when the task runs on the RTC thread, and nothing happens if no
        // manager exists.
        MobileApplication.getInstance().runOnRtcThread(() -> {
            if (mWSRTCLiveManager != null) {
                mWSRTCLiveManager.joinChannel(String.valueOf(SpUtils.getInt(MobileApplication.getInstance(),
                        "liveclassId")), getAccessId(), mModel.getMainTeaStream(),
                        mDialogicVideoView.getSpeakerSfv());
            }
        });
    }

    /**
     * Quits the channel before destroying the manager. Both steps and the reset to null run on the
     * RTC thread, so a join queued earlier still finds the manager.
     */
    private void destroyWSRTCManager() {
        if (mWSRTCLiveManager != null) {
            MobileApplication.getInstance().runOnRtcThread(() -> {
                mWSRTCLiveManager.quitChannel(String.valueOf(SpUtils.getInt(MobileApplication.getInstance(),
                        "liveclassId")));
                WSRTCLiveManager.destroy(mWSRTCLiveManager);
                mWSRTCLiveManager = null;
            });
        }
    }

    /**
     * Reconnects only while the player is visible. selfSpeak hides the player, so nothing is
     * reconnected while the user is speaking.
     */
    private void rePullWatch() {
        if (mPlayerVideo != null && mPlayerVideo.getVisibility() == View.VISIBLE) {
            mPlayerVideo.reconnect();
        }
    }

    private void reCreateLiveManager() {
        // Acts only while the RTC view is showing and the manager has been cleared, for example by
        // onChannelDestroyed. After 500 ms it rebuilds the manager from the stored
        // LiveClassSetting, rejoins, and restores the layout that matches the speaking flags. The
        // class setting must already have arrived.
        if (mDialogicVideoView.getVisibility() == View.VISIBLE && mWSRTCLiveManager == null) {
            mDialogicVideoView.postDelayed(() -> {
                if (mModel != null) {
                    createWsRtcLiveManager(mModel.getLiveClassSetting().getCdnSetting().getAppId(), mModel.getLiveClassSetting().getCdnSetting().getAppKey(), mModel.getLiveClassSetting().getCdnSetting().getHost(), mWSRTCLiveListener);
                    joinChannel();
                    if (isInSelfSpeaking) {
                        selfSpeak();
                    } else if (isInOthersSpeaking) {
                        othersSpeak();
                    } else {
                        singleTeacherSpeak();
                    }
                }
            }, 500);
        }
    }

    private void postVideoRate(Bundle bundle) {
        // Reports the target bitrate only after the first local video frame has flagged the model,
        // and only for "PUSH" actions. For example, TARGET_VIDEO_BR "250" sends 250, and a value
        // that does not parse sends 0. Clearing the flag limits this to one report per first
        // frame.
        if (bundle != null && mModel != null && mModel.isFirstLocalVideoFrame()) {
            String actionType = bundle.getString("USER_ACTION", "");
            switch (actionType) {
                case "PUSH":
                    try {
                        CmsManager.sendNotifyVideoRateMsg(Integer.parseInt(bundle.getString("TARGET_VIDEO_BR", "0")));
                    } catch (Exception e) {
                        e.printStackTrace();
                        CmsManager.sendNotifyVideoRateMsg(0);
                    }
                    if (mModel != null) {
                        mModel.setFirstLocalVideoFrame(false);
                    }
                    break;
            }
        }
    }

    /**
     * Sticky and removed as soon as it is received, so it is used once and not sent again to later
     * subscribers. The main stream changes only when message is "success"; the new stream comes
     * from "result".
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(VideoPathEvent mSeiTextEvent) {
        EventBus.getDefault().removeStickyEvent(mSeiTextEvent);
        Log.e("startPlayc", mSeiTextEvent.getPath().optString("message").equals("success") + "");
        Log.e("startPlayd", mSeiTextEvent.getPath().optString("result") + "");
        if (mSeiTextEvent.getPath().optString("message").equals("success")) {
            mModel.setMainTeaStream(mSeiTextEvent.getPath().optString("result"));
        }
    }

    /**
     * After the teacher rejoins, this reconnects the CNC player if it is visible and rebuilds the
     * RTC manager if it was torn down.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TeacherReJoinEvent mTeacherReJoinEvent) {
        rePullWatch();
        reCreateLiveManager();
    }

    /**
     * The setting is stored so reCreateLiveManager can use it later. Creation is skipped if a
     * manager already exists, but joinChannel is still queued.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(LiveClassSetting mLiveClassSetting) {
        EventBus.getDefault().removeStickyEvent(mLiveClassSetting);
        if (mModel != null) {
            mModel.setLiveClassSetting(mLiveClassSetting);
            createWsRtcLiveManager(mLiveClassSetting.getCdnSetting().getAppId(), mLiveClassSetting.getCdnSetting().getAppKey(), mLiveClassSetting.getCdnSetting().getHost(), mWSRTCLiveListener);
            joinChannel();
        }
    }

    /**
     * Based on the flags, not on the LiveData state used by isSelfInteracting; the two can differ.
     */
    public boolean isInteracting() {
        return isInSelfSpeaking || isInOthersSpeaking;
    }

    /**
     * True only for the "audio_self" and "video_self" states. An unset state counts as "no".
     */
    public boolean isSelfInteracting() {
        switch (getSpeakingState()) {
            case "audio_self":
            case "video_self":
                return true;
            default:
                return false;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SwitchSpeakerEvent mSwitchSpeakerEvent) {

    }

    /**
     * Exactly one speaking flag ends up true. The self case shows a toast and moves onto RTC.
     * LivingInteractingEvent is posted last so listeners see the updated flags.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SelectSpeakerEvent mSelectSpeakerEvent) {
        Logger.d("指定发言（连麦用此消息）");
        isInSelfSpeaking = mSelectSpeakerEvent.isSelf;
        isInOthersSpeaking = !isInSelfSpeaking;
        speakerName = mSelectSpeakerEvent.userName;
        isVideoType = "video".equals(mSelectSpeakerEvent.getMethod());
        if (mSelectSpeakerEvent.isSelf) {
            DarkToast.showShort(MobileApplication.getInstance(), "您被设为发言人了，请积极互动吧！");

            selfSpeak();
        } else {
            othersSpeak();
        }
        EbusUtils.post(new LivingInteractingEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RestoreSpeakingEvent mRestoreSpeakingEvent) {
        Logger.d("恢复连麦");

    }

    /**
     * The toast appears only when the user's own speaking ended. The state reset is shared with
     * direct calls to endSpeaking.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EndSpeakingEvent mEndSpeakingEvent) {
        Logger.d("结束发言");
        if (mEndSpeakingEvent.isSelf) {
            DarkToast.showShort(MobileApplication.getInstance(), "您被取消发言了，请继续认真听讲！");
        }
        endSpeaking(mEndSpeakingEvent);

    }

    /**
     * Clears both flags. Only the user's own end changes the RTC role back to audience. The layout
     * always returns to teacher-only, and LivingInteractingEvent is posted last.
     */
    public void endSpeaking(EndSpeakingEvent mEndSpeakingEvent) {
        isInSelfSpeaking = false;
        isInOthersSpeaking = false;
        if (mEndSpeakingEvent.isSelf) {
            MobileApplication.getInstance().runOnRtcThread(() -> {
                if (mWSRTCLiveManager != null) {
                    mWSRTCLiveManager.changeRole(String.valueOf(SpUtils.getInt(MobileApplication.getInstance(),
                            "liveclassId")), getAccessId(), WSRTCLiveRole.WSRTC_LIVE_ROLE_AUDIENCE);
                }
            });
        }
        singleTeacherSpeak();
        EbusUtils.post(new LivingInteractingEvent());
    }

    /**
     * SDK callbacks. Every view change is posted to the main looper; postVideoRate is called
     * straight from onStatusInfo.
     */
    private WSRTCLiveListener mWSRTCLiveListener = new WSRTCLiveSimpleListener() {

        @Override
        public void onError(int errorCode, String description) {
            super.onError(errorCode, description);
            // For error code 3601 a loading overlay is shown. It covers the whole area when the
            // RTC view is at 4:6, and the top area otherwise.
            if (errorCode == 3601) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    if ("4:6".equals(((ConstraintLayout.LayoutParams) mDialogicVideoView.getLayoutParams()).dimensionRatio)) {
                        mRtcLoadingView.showLoading("All");
                    } else {
                        mRtcLoadingView.showLoading("top");
                    }
                });
            }
        }

        @Override
        public void onChannelDestroyed(String vChannelId) {
            super.onChannelDestroyed(vChannelId);
            if (mWSRTCLiveManager != null) {
                MobileApplication.getInstance().runOnRtcThread(() -> {
                    WSRTCLiveManager.destroy(mWSRTCLiveManager);
                    mWSRTCLiveManager = null;
                });
            }
        }

        @Override
        public void onFirstLocalVideoFrame(String vChannelId, int width, int height, int elapsed) {
            super.onFirstLocalVideoFrame(vChannelId, width, height, elapsed);
            new Handler(Looper.getMainLooper()).post(() -> {
                if (mModel != null) {
                    mModel.setFirstLocalVideoFrame(true);
                }
            });
        }

        @Override
        public void onStatusInfo(String s, Bundle bundle) {
            super.onStatusInfo(s, bundle);
            Log.e("onStatusInfo", s + ";");
            // Status text such as "[Stream]...,CONNECTED" hides the RTC overlay, and text ending
            // ",DISCONNECTED" shows it, sized by the RTC view ratio. Every status, whatever its
            // text, is then passed on to postVideoRate.
            if (s.startsWith("[Stream]") && s.endsWith(",CONNECTED")) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    mRtcLoadingView.hideLoading("All");
                });
            } else if (s.startsWith("[Stream]") && s.endsWith(",DISCONNECTED")) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    if ("4:6".equals(((ConstraintLayout.LayoutParams) mDialogicVideoView.getLayoutParams()).dimensionRatio)) {
                        mRtcLoadingView.showLoading("All");
                    } else {
                        mRtcLoadingView.showLoading("top");
                    }
                });
            }
            postVideoRate(bundle);
        }

        @Override
        public void onFirstRemoteVideoFrame(String streamId, int width, int height, View view) {
            super.onFirstRemoteVideoFrame(streamId, width, height, view);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // The previous renderer is removed so only one remote view is shown. A
                    // WSSurfaceView is set to aspect-fill, a WSTextureView is added unchanged, and
                    // any other view type leaves the container empty.
                    mDialogicVideoView.getMainTeaLl().removeAllViews();
                    if (view instanceof WSSurfaceView) {
                        mDialogicVideoView.getMainTeaLl().addView(view);
                        ((WSSurfaceView) view).setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
                    }
                    if (view instanceof WSTextureView) {
                        mDialogicVideoView.getMainTeaLl().addView(view);
                    }
                }
            });
        }
    };

    private void createWsRtcLiveManager(String appId, String appKey, String host, WSRTCLiveListener mWSRTCLiveListener) {
        // Does nothing if a manager already exists or the fragment is not attached. The shared
        // stream config is applied right after creation.
        if (mWSRTCLiveManager == null && getContext() != null) {
            mWSRTCLiveManager = WSRTCLiveManager.create(getContext(), appId, appKey,
                    host, mWSRTCLiveListener);
            mWSRTCLiveManager.setStreamConfig(mWSStreamConfig);
        }
    }

    private void initSdkSettings() {
        CNCSDKSettings cncsdkSettings = new CNCSDKSettings();
        // Starts from a cleared settings object. Since setLive(true) comes just before the check,
        // the live branch runs here: catch-up delay 1500 ms and buffering 200 ms.
        cncsdkSettings.clear();
        ALog.setLogLevel(5);
        cncsdkSettings.setEnableBackgroundPlay(false);
        cncsdkSettings.setLogLevel(2);
        cncsdkSettings.setAutoRotate(false);
        cncsdkSettings.setUsingMediaCodec(true);
        cncsdkSettings.setLive(true);
        cncsdkSettings.setUsingGestureController(true);
        cncsdkSettings.setAuthAppId("YOUR_APP_ID");
        cncsdkSettings.setAuthKey("YOUR_AUTH_KEY");
        if (cncsdkSettings.isLive()) {
            cncsdkSettings.setUsingCatchLiveDelay(true);
            cncsdkSettings.setCatchLiveDelayTimeInMs(1500);
            cncsdkSettings.setBufferingTimeInMs(200);
        }
        mPlayerVideo.setSDKSettings(cncsdkSettings);
        mPlayerVideo.setAspectRatio(1);
    }

    /**
     * Forwards to the manager and does nothing when none exists. The same holds for the audio and
     * camera calls below.
     */
    public void setVideoEnable(boolean enable) {
        if (mWSRTCLiveManager != null) {
            mWSRTCLiveManager.setVideoEnable(enable);
        }
    }

    public void setAudioEnable(boolean enable) {
        if (mWSRTCLiveManager != null) {
            mWSRTCLiveManager.setAudioEnable(enable);
        }
    }

    public void switchCamera() {
        if (mWSRTCLiveManager != null) {
            mWSRTCLiveManager.switchCamera();
        }
    }

    /**
     * Stores state only; startPlay applies it. method must not be null, because equals is called
     * on it.
     */
    public void setSpeakInfo(boolean isInSelfSpeaking, boolean isInOthersSpeaking, String method, String userName) {
        this.isInSelfSpeaking = isInSelfSpeaking;
        this.isInOthersSpeaking = isInOthersSpeaking;
        isVideoType = method.equals("video");
        speakerName = userName;


    }

    /**
     * The self flag wins when both flags are set.
     */
    public void startPlay() {
        if (isInSelfSpeaking) {
            selfSpeak();
        } else if (isInOthersSpeaking) {
            othersSpeak();
        } else {
            singleTeacherSpeak();
        }
    }

    /**
     * Pauses and hides the CNC player and shows the RTC overlay until a CONNECTED status arrives.
     * It then switches the role to interactive so the local stream is pushed.
     */
    public void selfSpeak() {
        setDialogicVideoRatio("4:6");
        mCncLoadingView.hideLoading("All");
        mRtcLoadingView.showLoading("All");
        if (mPlayerVideo.isPlaying()) {
            mPlayerVideo.onPause();
        }
        mPlayerVideo.setVisibility(View.GONE);
        mConstraintLayout.setVisibility(View.GONE);

        mDialogicVideoView.setInteractingModel(isVideoType ? "video" : "audio");

        MobileApplication.getInstance().runOnRtcThread(() -> {
            if (mWSRTCLiveManager != null) {
                mWSRTCLiveManager.changeRole(String.valueOf(SpUtils.getInt(MobileApplication.getInstance(),
                        "liveclassId")), getAccessId(), WSRTCLiveRole.WSRTC_LIVE_ROLE_INTERACTIVE);
            }
        });
    }

    public void othersSpeak() {
        // Clears the RTC view and shows the teacher stream at 4:6 together with the speaker. The
        // first call uses start and marks the stream as played. Later calls restart it and hide
        // the overlay at once. Video speakers get name labels; audio speakers get the voice banner
        // and an animated gif.
        mDialogicVideoView.getMainTeaLl().removeAllViews();
        mDialogicVideoView.setVisibility(View.GONE);
        setPlayerVideoRatio("4:6");
        mRtcLoadingView.hideLoading("All");
        mCncLoadingView.showLoading("All");
        if (mModel.isPlayed()) {
            playVideo(mModel.getMainTeaStream(), false);
            mCncLoadingView.hideLoading("All");
        } else {
            playVideo(mModel.getMainTeaStream(), true);
            mModel.setPlayed(true);
        }
        mPlayerVideo.setVisibility(View.VISIBLE);
        mConstraintLayout.setVisibility(View.VISIBLE);
        Log.e("othersSpeak", mModel.getMainTeaStream() + "");
        if (isVideoType) {
            rlVoiceSpeaker.setVisibility(View.GONE);
            tvTopName.setText(SpUtils.getString(MobileApplication.getInstance(), "teaName"));
            tvBottomName.setText(speakerName);
        } else {
            rlVoiceSpeaker.setVisibility(View.VISIBLE);
            tvTopName.setText(SpUtils.getString(MobileApplication.getInstance(), "teaName"));
            tvVoiceSpeaker.setText(speakerName);
            Glide.with(this).asGif().load(R.drawable.voice_speaking).into(ivVoiceSpeaker);
        }
    }

    public void singleTeacherSpeak() {
        // Clears the RTC view and plays the teacher stream at 4:3 with an overlay on the top area.
        // It uses the same first-play and replay rule as othersSpeak.
        Log.e("othersSpeaka", mModel.getMainTeaStream() + "");
        mDialogicVideoView.getMainTeaLl().removeAllViews();
        mDialogicVideoView.setVisibility(View.GONE);
        setPlayerVideoRatio("4:3");
        mRtcLoadingView.hideLoading("All");
        mCncLoadingView.showLoading("top");
        if (mModel.isPlayed()) {
            playVideo(mModel.getMainTeaStream(), false);
            mCncLoadingView.hideLoading("top");
        } else {
            playVideo(mModel.getMainTeaStream(), true);
            mModel.setPlayed(true);
        }
        mPlayerVideo.setVisibility(View.VISIBLE);
        mConstraintLayout.setVisibility(View.VISIBLE);
        tvBottomName.setText(SpUtils.getString(MobileApplication.getInstance(), "teaName"));
        rlVoiceSpeaker.setVisibility(View.GONE);
    }

    public void showOperateView() {
        mDialogicVideoView.tvTeaName.setVisibility(View.VISIBLE);
        mDialogicVideoView.tvSpeakerName.setVisibility(View.VISIBLE);
        tvBottomName.setVisibility(View.VISIBLE);
        // The top name label is shown only while another student is speaking.
        if (isInOthersSpeaking) {
            tvTopName.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Optional callback that receives each timestamp parsed from SEI text. It may be null.
     */
    private OnSeiTextListener mOnSeiTextListener;

    public void setOnSeiTextListener(OnSeiTextListener onSeiTextListener) {
        this.mOnSeiTextListener = onSeiTextListener;
    }

    /**
     * Receives the long parsed from each SEI text on the player's SEI callback.
     */
    public interface OnSeiTextListener {
        void onSei(long time);
    }
}
