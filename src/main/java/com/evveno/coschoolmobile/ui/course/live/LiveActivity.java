/*
 * Runs a student's live class screen. It loads the class configuration and settings over HTTP,
 * opens a COCO socket for real-time class events, plays the teacher stream in a small draggable
 * video window and hosts a JavaScript whiteboard in a WebView. Startup is a chain: getClsConfig
 * leads to getClsSetting, which creates the WSRTCLiveManager, joins the channel, builds the
 * teacher stream URL and binds COCO; getChainStreamUrl then calls getClsScene to restore the
 * current class state. COCO control messages drive warm-up, class start and end, roll call, talk
 * bans, speaker changes, tests, desktop sharing and whiteboard drawing, and whiteboard actions
 * wait in a queue until the stream's SEI time catches up. Hand-up and speaking follow a
 * three-state machine in mDialogState, and becoming the speaker moves the RTC role to interactive
 * and swaps the visible video view.
 */
package com.evveno.coschoolmobile.ui.course.live;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.PermissionChecker;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.bumptech.glide.Glide;
import com.renvavan.mediaplayer.sdk.lib.settings.CNCSDKSettings;
import com.evveno.cocolibrary.COCO;
import com.evveno.cocolibrary.COCOListener;
import com.evveno.coschoolbase.cdn.CNCVideoViewEx;
import com.evveno.coschoolbase.cdn.listeners.OnSimpleMediaEventsListener;
import com.evveno.coschoolbase.domain.BaseApp;
import com.evveno.coschoolbase.domain.core.SwitchTransformer;
import com.evveno.coschoolbase.domain.datasource.api.CourseSelectApi;
import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.AddLiveCommentRequest;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.ChainStreamRequest;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.LiveClsConfigRequest;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.LiveClsSettingRequest;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.LiveclassSceneRequest;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.SystemLogRequest;
import com.evveno.coschoolbase.domain.receiver.WifiBroadCastReceiver;
import com.evveno.coschoolbase.util.Mouth;
import com.evveno.coschoolbase.util.SpUtils;
import com.evveno.coschoolbase.viewmodels.SystemLogViewModel;
import com.evveno.coschoolbase.vo.CourseDetailVo;
import com.evveno.coschoolbase.vo.DiscussContentVo;
import com.evveno.coschoolbase.vo.LiveClassSceneVo;
import com.evveno.coschoolbase.vo.LiveClassSettingVo;
import com.evveno.coschoolbase.widget.CustomWebView;
import com.evveno.coschoolbase.widget.DarkToast;
import com.evveno.coschoolmobile.MobileApplication;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.databinding.ActivityLivingBinding;
import com.evveno.coschoolmobile.ui.common.BaseActivity;
import com.evveno.coschoolmobile.ui.common.dialogs.ConfirmDialog;
import com.evveno.coschoolmobile.ui.course.activity.TestHtmlActivity;
import com.evveno.coschoolmobile.ui.course.complaint.ComplaintActivity;
import com.evveno.coschoolmobile.ui.course.live.event.VideoReconnectEvent;
import com.evveno.coschoolmobile.ui.course.live.viewmodel.LiveModel;
import com.evveno.coschoolmobile.ui.main.MainActivity;
import com.evveno.coschoolmobile.util.ActivityUtils;
import com.evveno.coschoolmobile.util.InputUtils;
import com.evveno.coschoolmobile.widget.ClassOverDialog;
import com.evveno.coschoolmobile.widget.CommentEditDialog;
import com.evveno.coschoolmobile.widget.ForceConfirmDialog;
import com.evveno.coschoolmobile.widget.NotifyMessageManager;
import com.evveno.coschoolmobile.widget.SignDialog;
import com.evveno.coschoolmobile.widget.coco.CoCoCommand;
import com.evveno.devicelibrary.DeviceUtils;
import com.orhanobut.logger.Logger;
import com.alberio.wsrtcsdk.sdk.common.WSSurfaceView;
import com.alberio.wsrtcsdk.sdk.common.WSTextureView;
import com.alberio.wsrtcsdk.sdk.common.WSUserAuthInfo;
import com.alberio.wsrtcsdk.sdk.scene.live.WSRTCLiveListener;
import com.alberio.wsrtcsdk.sdk.scene.live.WSRTCLiveManager;
import com.alberio.wsrtcsdk.sdk.scene.live.WSRTCLiveRole;
import com.alberio.wsrtcsdk.sdk.scene.live.WSVChannelUser;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.RendererCommon;

import timber.log.Timber;

/**
 * 直播页Activity
 */
public class LiveActivity extends BaseActivity implements Handler.Callback {
    private static final String TAG = "LiveActivity";
    //标题栏显示/隐藏动画时长
    public static final long TIME_TITLE_SHOW_HIDE = 300;
    /**
     * These extra keys carry the course, period, unit and teacher ids that showComplaint passes to
     * ComplaintActivity.
     */
    public static final String EXTRA_COURSE_ID = "EXTRA_COURSE_ID";
    public static final String EXTRA_PERIOD_ID = "EXTRA_PERIOD_ID";
    public static final String EXTRA_TEACHER_ID = "EXTRA_TEACHER_ID";
    public static final String EXTRA_UNIT_ID = "EXTRA_UNIT_ID";
    /**
     * The POST_ values are never sent as text. They only select a branch in sendCoCoMsg, and each
     * branch builds one or more CoCoCommand messages.
     */
    public static final String POST_TYPE_ADD_GROUP = "loginAddGroup";
    public static final String POST_TYPE_SIGN = "stuSign";
    public static final String POST_HANDS_UP = "handsup";
    public static final String POST_HANDS_UP_CANCEL = "handsUpCancel";
    public static final String POST_SPEAKER_CANCEL = "speakCancel";
    public static final String POST_MEDIA_GRANT = "mediaGrant";
    public static final String POST_GET_GROUP_COUNT = "getGroupCount";
    public static final String POST_TYPE_SUBMIT_TEST = "submitTest";

    private ActivityLivingBinding mBinding;
    private Handler mTitleShowHandler;
    /**
     * Starts as true because the title bar is on screen at launch. Together with mAnimating it
     * decides whether a tap hides or shows the title and whether a video tap may enlarge at once.
     */
    private boolean mIsTitleShow = true;
    private Timer mTitleTimer;
    /**
     * The message code that the Timer from initTitle sends to mTitleShowHandler, so handleMessage
     * hides the title on the main thread.
     */
    private static final int TITLE_SHOW_MSG_WHAT = 1;
    private static final int TIME_SIGN_PERIOD = 30;//签到超时时间
    private SignDialog mSignDialog;
    private int mCourseId;
    private int mTeacherId;
    private String mTeaName;
    private int mPeriodId;
    private int mUnitId;
    private String mCourseStatus;
    /**
     * Created in initParams only when a course detail is present, with its course id already set.
     * addComment fills in the remaining fields and reuses it for every submission.
     */
    private AddLiveCommentRequest mAddCommentRequest;
    private SettingFragment mSettingFragment;
    /**
     * Scale factors worked out by executeEnlargeAnimation, as parent size over the small-window
     * size. executeRestoreAnimation reads the height factor back to shrink the view to its
     * original height.
     */
    private float mVideoWidthInitValue;
    private float mVideoHeightInitValue;
    /**
     * The small-window size computed in setPlayViewVisible. getViewSize and
     * executeEnlargeAnimation compare measured heights with mVideoHeight to tell the 16:9 view
     * from the double-height view.
     */
    private int mVideoWidth;
    private int mVideoHeight;
    private CourseDetailVo mCourseDetail;
    /**
     * Handed as a parcelable list extra to DiscussActivity each time the discuss button opens it.
     */
    private List<DiscussContentVo> mDiscussContentVos = new ArrayList<>();
    private long mStartTime;
    private int mPort;
    private String mServerHost;
    /**
     * mServerHost, mPort, mGroupId, mAccessToken and mAccessId come from the COCO part of
     * getClsSetting. mAccessId is this user's id in every COCO message, and it is compared with
     * equals in many handlers, so those handlers need settings to have loaded first.
     */
    private String mAccessToken;
    private String mGroupId;
    private String mAccessId;
    /**
     * The teacher's COCO id from the class config. It addresses hand-up, sign-in, test-submit and
     * media-grant messages, and postMediaGrant sends nothing while it is empty.
     */
    private String mTeaAccessId;
    private ImageView mWarmIv;
    private boolean isMediaGrant;
    /**
     * Whiteboard and UNSELECT_SPEAKER messages whose timestamps are too close to the current video
     * time wait here. searchSameTimeWpAction removes one of them for each SEI time update.
     */
    private LinkedList<JSONObject> mWpCOCOMsgList = new LinkedList<>();
    /**
     * The video time read from the player's last SEI message. It stays 0 until the first SEI
     * arrives, and UNSELECT_SPEAKER handling treats 0 as a reason to act at once.
     */
    private long mVideoTimeTemp;
    /**
     * True while a title animation runs. blackZoneClick ignores taps during that time, and a video
     * tap only enlarges when this is false.
     */
    private boolean mAnimating;
    private WifiBroadCastReceiver mWifiBroadCastReceiver;
    private LiveModel mModel;
    private SystemLogViewModel mSystemLogViewModel;
    private String mUserNum;
    private String mUserName;
    /**
     * Set to true when the server answers with the online command. It is passed to DiscussActivity
     * so that screen knows whether the socket handshake has finished.
     */
    private boolean isCoCoConnection;
    private int mLiveClassId;
    private boolean isWarmUp;//是否预热

    private WSRTCLiveListener mWSRTCLiveListener;
    private CNCVideoViewEx mCNCVideoViewEx;
    private boolean isComment;
    private String mMainTeaStream;
    /**
     * Set when the 15.5 s background countdown finishes and COCO has been unbound. onStart then
     * rebinds and reloads the scene.
     */
    private boolean isOver15s;
    private CourseSelectApi mApi;
    private CustomWebView mWhitePadWv;
    private int mTestId;
    private LiveClassSettingVo.CdnSettingVO mCdnSettingVO;
    private String mCdnHostUrl;
    private String mCdnPushKey;
    private MobileApplication mMobileApplication;
    private int mClassTestId;
    /**
     * Written by updateUserCount under its lock and also set directly by the onlineUsers handler.
     * The label always shows the value after the latest change.
     */
    private volatile int mUserCount;
    private String mCdnPushId;
    /**
     * Both flags start true. obtainSpeakGrant and the DISABLE/ENABLE talking messages clear or set
     * them, and they are passed to DiscussActivity.
     */
    private boolean isSpeakGranted = true;//普通讨论标识
    private boolean isSpeakAllGranted = true;//讨论标识
    /**
     * A discussion draft handed back by the discuss screen's unposted-message listener and sent
     * again as an extra the next time that screen opens.
     */
    private String mUnPostMsg = "";
    /**
     * Set when this user taps to stop speaking. The next UNSELECT_SPEAKER then skips its toast and
     * clears the flag.
     */
    private boolean isCancelSpeakSelf;
    private String mSpeakerName;
    /**
     * Holds one of the three STATUS_DIALOG_ values: normal, hand raised, or speaking. The hand-up
     * button, handleBackBtn and the speaker messages all read and change it.
     */
    private String mDialogState = STATUS_DIALOG_NORMAL;
    /**
     * Filled from the onlineUsers list by classRole. mAdminObj holds the BYSTANDER entry, mAdmin
     * the ADMIN entry, and their userId fields become extra receivers for hand-up, sign-in and
     * submit messages.
     */
    private JSONObject mAdminObj = null;
    private JSONObject mAssistObj = null;
    private JSONObject mListenerObj = null;
    private JSONObject mMasterObj = null;
    private JSONObject mAdmin = null;
    /**
     * Passed to playerVideo.setUrl on the first playVideo call only, then cleared.
     */
    private boolean firstLoad = true;
    private String mDeskTopShareStream;
    /**
     * The small video window is this fraction of the drag layout width. For a 1080 px wide layout
     * that gives 259 px.
     */
    private static final float sScale = 0.24f;
    /**
     * The background countdown. It exists only between startTimer and either its own finish or
     * stopTimer.
     */
    private CountDownTimer mBackGroudTimer;

    private static final String STATUS_DIALOG_NORMAL = "STATUS_DIALOG_NORMAL";
    private static final String STATUS_DIALOG_HANDS_UP_ING = "STATUS_DIALOG_HANDS_UP_ING";
    private static final String STATUS_DIALOG_ING = "STATUS_DIALOG_ING";
    /**
     * Set by a successful getClsScene. Until then the discuss and hand-up buttons only show a
     * loading toast.
     */
    private boolean isInitData;
    /**
     * Created at most once by createWsRtcLiveManager. destroyWSRTCManager and onChannelDestroyed
     * set it back to null on the RTC thread, which lets reCreateLiveManager build a new one.
     */
    private WSRTCLiveManager mWSRTCLiveManager = null;

    /**
     * The whiteboard aspect ratio, passed to the page as the text '16:9' in each initWPad call.
     */
    private int mWpWidth = 16;
    private int mWpHeight = 9;
    /**
     * Forwards socket events from COCO to this screen. Opening starts the handshake, text frames
     * go to parseCoco, and close or error are written to the system log.
     */
    private COCOListener mCOCOListener = new COCOListener() {
        @Override
        public void onOpen() {
            // Once the socket opens, the access token is sent as an online message. The server's
            // online reply then continues with joining the group.
            COCO.getDefault().post(CoCoCommand.onLinePost(mAccessToken));
        }

        @Override
        public void onMessage(String message) {
            // Every text frame goes through parseCoco, which ignores empty or malformed JSON and
            // frames without a command.
            parseCoco(message);
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
            DarkToast.showLong(LiveActivity.this, "即时通讯服务异常");
            mSystemLogViewModel.postLog("EXCEPTION", "即时通讯服务异常:" + code + " " + reason + " " + remote);
        }

        @Override
        public void onError(Exception ex) {
            mSystemLogViewModel.postLog("EXCEPTION", "COCO Exception:" + ex.getMessage());
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_living;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for VideoReconnectEvent. onDestroy unregisters it.
        EventBus.getDefault().register(this);
        mMobileApplication = ((MobileApplication) getApplication());
        // Keeps the display on for the whole class, because the stream plays without any touch
        // input.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mApi = RsGenerator.create(this, CourseSelectApi.class);
        mBinding = ((ActivityLivingBinding) mBaseBinding);
        // Created on the main thread with this activity as callback, so the Timer thread in
        // initTitle can hide the title through it.
        mTitleShowHandler = new Handler(this);
        // Opens the discussion screen with the current talk flags, the draft, the connection state
        // and the ids. The button background is reset, which clears its highlighted look.
        mBinding.btnDiscuss.setOnClickListener((view -> {
            if (isInitData) {
                Intent intent = new Intent(this, DiscussActivity.class);
                intent.putParcelableArrayListExtra("EXTRA_DISCUSS_MSG", (ArrayList<? extends Parcelable>) mDiscussContentVos);
                intent.putExtra("EXTRA_COCO_CONNECION", isCoCoConnection);
                intent.putExtra("EXTRA_LIVE_CLASS_ID", mLiveClassId);
                intent.putExtra("EXTRA_IS_SPEAK_GRANTED", isSpeakGranted);
                intent.putExtra("EXTRA_IS_ALL_SPEAK_GRANTED", isSpeakAllGranted);
                intent.putExtra("EXTRA_UN_POST_MSG", mUnPostMsg);
                intent.putExtra("EXTRA_ACCESS_ID", mAccessId);
                startActivity(intent);
                mBinding.btnDiscuss.setBackgroundResource(R.drawable.bg_discuss_btn);
            } else {
                DarkToast.showShort(this, "初始化数据中...");
            }

        }));
        // Hand-up state machine. From normal it raises the hand, from hand raised it cancels, and
        // from speaking it asks to stop speaking. Leaving the speaking state waits for the
        // server's UNSELECT_SPEAKER.
        mBinding.btnHandUp.setOnClickListener(((view) -> {
            if (isInitData) {
                // Stays false until the class has begun or the scene shows it already live, so
                // taps before that do nothing.
                if (!mBinding.getHandUpEnabled()) {
                    return;
                }
                switch (mDialogState) {
                    case STATUS_DIALOG_NORMAL:
                        // The microphone permission is checked only when the RTC engine has audio
                        // turned off. A denied permission stops the hand-up with a toast.
                        if (mWSRTCLiveManager != null && !mWSRTCLiveManager.getAudioEnable()) {
                            if (!audioPermissionCheck()) {
                                DarkToast.showShort(LiveActivity.this, "您的麦克风权限已禁用，请在【设置-隐私-麦克风】中打开权限再举手发言！");
                                return;
                            }
                        }
                        // The media grant is sent before the hand-up, so the teacher side has the
                        // permission state when the hand-up arrives.
                        isMediaGrant = true;
                        //发送音视频权限
                        sendCoCoMsg(POST_MEDIA_GRANT);
                        sendCoCoMsg(POST_HANDS_UP);
                        mBinding.btnHandUp.setBackgroundResource(R.drawable.ic_cancel_handup);
                        mDialogState = STATUS_DIALOG_HANDS_UP_ING;
                        break;
                    case STATUS_DIALOG_HANDS_UP_ING:
                        sendCoCoMsg(POST_HANDS_UP_CANCEL);
                        mBinding.btnHandUp.setBackgroundResource(R.drawable.ic_handup_normal);
                        mDialogState = STATUS_DIALOG_NORMAL;
                        break;
                    // The state is not changed here. UNSELECT_SPEAKER from the server moves it
                    // back to normal, and isCancelSpeakSelf keeps that reply quiet.
                    case STATUS_DIALOG_ING:
                        isCancelSpeakSelf = true;
                        sendCoCoMsg(POST_SPEAKER_CANCEL);
                        break;
                }
            } else {
                DarkToast.showShort(this, "初始化数据中...");
            }
        }));

        // Taps on the whiteboard or warm-up area and on the desktop share area toggle the title
        // bar through blackZoneClick.
        mBinding.llWhitePadWarmUp.setOnClickListener(v -> blackZoneClick());

        mBinding.desktopShareVideo.setOnClickListener(v -> blackZoneClick());

        // A small window enlarges at once when the title is hidden and idle. Otherwise hideTitle
        // runs first and enlarges after its animation. If the title is hidden but still animating,
        // hideTitle does nothing and the tap is dropped.
        mBinding.playerVideo.setPlayVideoViewClickListener(eventIsFullScreen -> { //点击播放视频
            if (!eventIsFullScreen) {//非全屏时放大，标题栏显示时先隐藏标题栏
                if (!mIsTitleShow && !mAnimating) {
                    executeEnlargeAnimation(mBinding.playerVideo);
                } else {
                    hideTitle(mBinding.rlTitle, mBinding.playerVideo);
                }
            } else {//全屏时还原
                executeRestoreAnimation(mBinding.playerVideo);
            }
        });

        // Same rules for the speaker video view, which is the double-height window used while this
        // user speaks.
        mBinding.dialogicVideo.setPlayVideoViewClickListener(eventIsFullScreen -> { //点击发言视频
            if (!eventIsFullScreen) {//非全屏时放大，标题栏显示时先隐藏标题栏
                if (!mIsTitleShow && !mAnimating) {
                    executeEnlargeAnimation(mBinding.dialogicVideo);
                } else {
                    hideTitle(mBinding.rlTitle, mBinding.dialogicVideo);
                }
            } else {//全屏时还原
                executeRestoreAnimation(mBinding.dialogicVideo);
            }
        });

        mBinding.ivComplaint.setOnClickListener(view -> {
            showComplaint();
        });

        // Starts the startup chain. It needs mCourseDetail, mPeriodId and the view models from
        // initParams.
        getClsConfig();
        // These NotifyMessageManager hooks let other screens send a test submit or a discussion
        // message over this activity's socket and keep an unsent draft here.
        NotifyMessageManager.getInstance().setNotifySubmitCocoMsgListener(() -> {
            sendCoCoMsg(POST_TYPE_SUBMIT_TEST);
        });
        //发送讨论信息
        NotifyMessageManager.getInstance().setDiscussMsgPostListner((msg, type) -> {
            sendDisMsg(msg, type);
        });

        NotifyMessageManager.getInstance().setDiscussMsgUnPostListener(msg -> {
            mUnPostMsg = msg;
        });

        // Going to the background pauses the stream and starts the 15.5 s countdown. Coming back
        // resumes it, cancels the countdown and binds COCO again.
        NotifyMessageManager.getInstance().setNotifyRunBackgroundListener(new NotifyMessageManager.NotifyRunBackgroundListener() {
            @Override
            public void runBackGround() {
                mBinding.playerVideo.pause();
                startTimer();
            }

            @Override
            public void runOnForeGround() {
                mBinding.playerVideo.start();
                stopTimer();
                bindCoCO();
            }
        });

        // A connectivity change that closes Wi-Fi drops the COCO binding, and one that opens Wi-Fi
        // binds it again with the stored host and port.
        mWifiBroadCastReceiver = new WifiBroadCastReceiver(new WifiBroadCastReceiver.WifiChangeListener() {
            @Override
            public void onWifiClose() {
                COCO.getDefault().unbind(LiveActivity.this);

            }

            @Override
            public void onWifiOpen() {
                bindCoCO();
            }
        });
        // Registered for every connectivity broadcast. onDestroy unregisters it.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mWifiBroadCastReceiver, filter);

    }


    /**
     * Runs its steps only when isAppRunningForeground is false. stopTimer runs before the
     * isOver15s check, so a countdown still pending is cancelled and isOver15s is cleared. Only a
     * finished countdown leads to a rebind and a scene reload with isLinkedInvoke true.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Log.d(TAG, "onStart");
        if (!isAppRunningForeground) {
            mBinding.playerVideo.start();
            stopTimer();
            if (isOver15s) {
                bindCoCO();
                getClsScene(mLiveClassId, true);
            }
            // Permissions are checked again on each return to the foreground, which also sends a
            // fresh media grant.
            checkAndRequestPermission();
        }
    }

    /**
     * Restarts the teacher stream on every restart, whatever the foreground flag is.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d(TAG, "onRestart");
        if (mBinding.playerVideo != null) {
            mBinding.playerVideo.start();
        }
    }

    /**
     * onPause and onResume are forwarded to the desktop share player only when one exists.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mCNCVideoViewEx != null) {
            mCNCVideoViewEx.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mCNCVideoViewEx != null) {
            mCNCVideoViewEx.onResume();
        }
    }

    /**
     * Mirrors onStart: the stream pauses and the 15.5 s countdown starts only when
     * isAppRunningForeground is false.
     */
    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG, "onStop");
        if (!isAppRunningForeground) {
            mBinding.playerVideo.pause();
            startTimer();
        }
    }

    /**
     * Tears down in this order: event bus, COCO, teacher player, desktop share view, network
     * receiver, RTC engine (on its own thread), and last the whiteboard WebView with its cookies,
     * JavaScript and cache.
     */
    @Override
    protected void onDestroy() {
        // The orientation is set to portrait before super.onDestroy runs.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        Log.d(TAG, "onDestroy");
        unBindCoco();
        if (mBinding.playerVideo != null) {
            mBinding.playerVideo.destroy();
        }
        // The desktop share view is removed only while it is still attached to a parent.
        if (mCNCVideoViewEx != null && mCNCVideoViewEx.getParent() != null) {
            removeDeskTopShareVideoWithWs();
        }
        if (mWifiBroadCastReceiver != null) {
            unregisterReceiver(mWifiBroadCastReceiver);
        }

        destroyWSRTCManager();

        if (mWhitePadWv != null) {
            CookieManager.getInstance().removeAllCookie();
            mWhitePadWv.setWebViewClient(null);
            mWhitePadWv.getSettings().setJavaScriptEnabled(false);
            mWhitePadWv.clearCache(true);
            mWhitePadWv.destroy();
        }
    }

    /**
     * Quitting the channel and destroying the engine run on the RTC thread. The field is cleared
     * there too, after destroy, so other RTC-thread work sees null once it is gone.
     */
    private void destroyWSRTCManager() {
        if (mWSRTCLiveManager != null) {
            mMobileApplication.runOnRtcThread(() -> {
                mWSRTCLiveManager.quitChannel(String.valueOf(mLiveClassId));
                WSRTCLiveManager.destroy(mWSRTCLiveManager);
                mWSRTCLiveManager = null;
            });
        }
    }

    @Override
    protected void noConnection() {
        super.noConnection();
    }

    /**
     * Both Wi-Fi and mobile data recovery go through reconnectLive. The no-connection case only
     * calls the base class.
     */
    @Override
    protected void wifiConnection() {
        super.wifiConnection();
        reconnectLive();
    }

    @Override
    protected void gprsConnection() {
        super.gprsConnection();
        reconnectLive();
    }

    /**
     * Reconnects the teacher player, reconnects COCO to the same ws host, and reloads whiteboard
     * history so strokes missed while offline are drawn.
     */
    private void reconnectLive() {
        if (mBinding.playerVideo != null) {
            mBinding.playerVideo.reconnect();
        }
        reconnectCoCO();
        getWhitePadMsg(mLiveClassId, mWpWidth, mWpHeight);
    }

    private void finishLiveClass() {
        finish();
    }

    /**
     * Reads the course detail, status and period id from the bundle, and the user's number and
     * name from stored user info. It creates the two view models and sets the course name and
     * device info on the log model.
     */
    @Override
    protected void initParams(Bundle bundle) {
        mModel = ViewModelProviders.of(this).get(LiveModel.class);
        mSystemLogViewModel = ViewModelProviders.of(this).get(SystemLogViewModel.class);
        mSystemLogViewModel.setDeviceDetailInfo(getDeviceInfo());
        // From API 21 the layout extends under a transparent status bar, so the title bar sits at
        // the top of the screen.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        mCourseDetail = ((CourseDetailVo) bundle.getParcelable("EXTRA_COURSE_DETAIL"));
        if (mCourseDetail != null) {
            mSystemLogViewModel.setCourseName(mCourseDetail.getCourseName());
            mCourseId = mCourseDetail.getCourseId();
            mAddCommentRequest = new AddLiveCommentRequest();
            mAddCommentRequest.setCourseId(mCourseId);
            if (mCourseDetail.getTeacherInVO() != null) {
                mTeacherId = mCourseDetail.getTeacherInVO().getTeacherId();
                mTeaName = mCourseDetail.getTeacherInVO().getTeacherName();
            }
        }
        mCourseStatus = bundle.getString("EXTRA_CUSTOM_STATUS");
        mPeriodId = bundle.getInt("EXTRA_PERIOD_ID");
        // Empty strings are used when nothing is stored. These values go into hand-up and
        // discussion messages.
        mUserNum = SpUtils.userInfo(this).getString("userNumber", "");
        mUserName = SpUtils.userInfo(this).getString("username", "");
    }

    /**
     * 15500 ms total with 1000 ms ticks that do nothing. Only onFinish acts: after about 15.5 s in
     * the background COCO is unbound and isOver15s is set.
     */
    private void startTimer() {
        mBackGroudTimer = new CountDownTimer(15500, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                COCO.getDefault().unbind(LiveActivity.this);
                isOver15s = true;

                if (mBackGroudTimer != null) {
                    mBackGroudTimer.cancel();
                    mBackGroudTimer = null;
                }
            }
        }.start();

    }

    /**
     * isOver15s is cleared only when a countdown was still pending. After onFinish the field is
     * already null, so the flag stays true for onStart.
     */
    private void stopTimer() {
        if (mBackGroudTimer != null) {
            mBackGroudTimer.cancel();
            mBackGroudTimer = null;
            isOver15s = false;
        }
    }

    /**
     * Returns false so the message is still treated as not fully handled. The only code used is
     * the title auto-hide.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == TITLE_SHOW_MSG_WHAT) {
            hideTitle(mBinding.rlTitle);
        }
        return false;
    }

    /**
     * Schedules a single title hide 3000 ms later on a new Timer thread. The hide reaches the UI
     * through mTitleShowHandler. blackZoneClick cancels this timer when the user hides the title
     * first.
     */
    private void initTitle() {
        mTitleTimer = new Timer();
        mTitleTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mTitleShowHandler.sendEmptyMessage(TITLE_SHOW_MSG_WHAT);
            }
        }, 3000);
    }

    /**
     * 通用布局返回键点击实现
     *
     * @param view
     */
    public void onLiveBackClick(View view) {
        handleBackBtn();
    }

    /**
     * 评论按钮点击事件
     *
     * @param view
     */
    public void onCommentClick(View view) {
        // isComment comes from the class config or a successful addComment, so each user can
        // comment once per class.
        if (!isComment) {
            showCommentDialog("TYPE_LARGE_DIALOG_TITLE");
        } else {
            DarkToast.showLong(this, "您已经评价了哦~");
        }
    }

    /**
     * Creates the settings fragment and its listener only once. Later calls show it again if it is
     * already added, and the end drawer toggles each time.
     */
    public void onSettingClick(View view) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (mSettingFragment == null) {
            mSettingFragment = SettingFragment.newInstance();
            mSettingFragment.setSettingFragmentActionListener(new SettingFragment.SettingFragmentActionListener() {
                @Override
                public void back() {
                    if (mSettingFragment != null && mSettingFragment.isVisible()) {
                        mBinding.drawerLayout.closeDrawer(Gravity.END);
                    }
                }

                @Override
                public void exitClass() {
                    handleBackBtn();
                }

                // Camera, lens and microphone actions go straight to the RTC engine and are
                // ignored while it is null. The speaker view's default image shows whenever the
                // camera is turned off.
                @Override
                public void cameraOn(boolean isOn) {
                    if (isOn && mWSRTCLiveManager != null) {
                        mWSRTCLiveManager.setVideoEnable(true);
                    } else if (mWSRTCLiveManager != null) {
                        mWSRTCLiveManager.setVideoEnable(false);
                    }
                    mBinding.dialogicVideo.setDefaultIvVisible(!isOn);

                }

                @Override
                public void cameraOritation(boolean isFront) {
                    if (mWSRTCLiveManager != null) {
                        mWSRTCLiveManager.switchCamera();
                    }
                }

                @Override
                public void microPhone(boolean isOn) {
                    if (mWSRTCLiveManager != null) {
                        mWSRTCLiveManager.setAudioEnable(isOn);
                    }
                }
            });
        }
        // The transaction is committed with state loss allowed, so a tap during a state save still
        // adds or shows the fragment.
        if (mSettingFragment.isAdded()) {
            fragmentTransaction.show(mSettingFragment);
        } else {
            fragmentTransaction.add(R.id.fg_setting, mSettingFragment, "settingFragment");
        }
        fragmentTransaction.commitAllowingStateLoss();
        if (mBinding.drawerLayout.isDrawerOpen(Gravity.END)) {
            mBinding.drawerLayout.closeDrawer(Gravity.END);
        } else {
            mBinding.drawerLayout.openDrawer(Gravity.END);
        }
    }

    @Override
    public void onBackPressed() {
        handleBackBtn();
    }

    /**
     * Exit rules: while speaking, a confirm dialog sends speakCancel and then finishes. After a
     * comment, a plain confirm finishes. With no comment yet, the comment dialog of back type
     * opens, where cancel or a successful comment finishes.
     */
    private void handleBackBtn() {
        if (STATUS_DIALOG_ING.equals(mDialogState)) {//发言中的时候按退出
            Mouth.make(this, "exitDialog", () -> ConfirmDialog.newInstance("退出后则自动取消发言，确定退出课堂?", () -> {
                        sendCoCoMsg(POST_SPEAKER_CANCEL);
                        finish();
                    }
            ));
        } else {
            if (isComment) {//评论过了，点击直接退出，要确认一下
                Mouth.make(this, "dialogTag", () -> ConfirmDialog.newInstance("是否退出课堂?", () -> {
                    finish();
                }));
            } else {
                showCommentDialog("TYPE_LARGE_DIALOG_BACK");
            }
        }
    }

    /**
     * 显示评论
     */
    private void showCommentDialog(final String type) {
        // The type is stored in the dialog and passed on to addComment. A back-type dialog closes
        // the screen on cancel and after a successful submit, while the title-bar type only posts
        // the comment.
        CommentEditDialog dialog = CommentEditDialog.newInstance(type);
        Mouth.make(this, "dialogTag", () -> dialog);
        dialog.setOnSureBtnClickListener(new CommentEditDialog.onSureBtnClickListener() {
            @Override
            public void sureClick(View view, String content, int score) {
                addComment(content, score, view, type);
            }

            @Override
            public void cancelClick(View view, String type1) {
                // Only a back-type dialog finishes on cancel. The keyboard is hidden first so it
                // does not stay on screen after the activity closes.
                if ("TYPE_LARGE_DIALOG_BACK".equals(type1)) {
                    InputUtils.hideSoftInputFromWindow(LiveActivity.this, dialog.getView());
                    finish();
                }
            }
        });
    }

    /**
     * Above API 19 immersive sticky is added, so the bars return only briefly on a swipe. The top
     * margin is reset to 0, which requires the view's layout params to be RelativeLayout params.
     */
    public void hideSystemBar(View view) {
        int SystemUIVisibility;

        if (Build.VERSION.SDK_INT > 19) {
            SystemUIVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {
            SystemUIVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }

        view.setSystemUiVisibility(SystemUIVisibility);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.topMargin = 0;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Replaces all flags with layout-fullscreen only, which brings the bars back while the layout
     * stays under the status bar.
     */
    public void showSystemBar(View view) {
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }


    /**
     * Slides the title down by its own height from its current y. When the slide ends it shows the
     * system bars and restarts the 3 s auto-hide, so a shown title always hides itself again.
     */
    private void showTitle(View titleLayout) {   //显示标题栏
        if (!mIsTitleShow) {
            mIsTitleShow = true;

            ObjectAnimator titleBarShow = ObjectAnimator.ofFloat(titleLayout, "y", titleLayout.getY(),
                    titleLayout.getHeight() + titleLayout.getY());
            titleBarShow.setDuration(TIME_TITLE_SHOW_HIDE);
            titleBarShow.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    showSystemBar(mBinding.dragLayout);
                    LiveActivity.this.initTitle();
                    mAnimating = false;
                }
            });
            titleBarShow.start();
            // The drag layout is told straight away to keep dragged views below the title, before
            // the animation ends.
            mBinding.dragLayout.setViewBelowTitle(titleLayout);
            mAnimating = true;
        }
    }

    /**
     * Slides the title up by its height, lets dragged views use the top edge, and hides the system
     * bars once the animation ends.
     */
    private void hideTitle(View titleLayout) {  //隐藏标题栏
        if (mIsTitleShow) {
            mIsTitleShow = false;
            ObjectAnimator titleBarShow = ObjectAnimator.ofFloat(titleLayout, "y", titleLayout.getY(),
                    titleLayout.getY() - titleLayout.getHeight());
            titleBarShow.setDuration(TIME_TITLE_SHOW_HIDE);
            titleBarShow.start();
            mBinding.dragLayout.setViewToTop(titleLayout);
            mAnimating = true;
            titleBarShow.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    LiveActivity.this.hideSystemBar(mBinding.dragLayout);
                    mAnimating = false;
                }

            });
        }
    }

    /**
     * Same as the one-argument hideTitle, but once the slide ends it enlarges the given video
     * view. That is why a video tap with the title showing enlarges after a short delay.
     */
    private void hideTitle(View titleLayout, final View video) {  //隐藏标题栏后放大视频
        if (mIsTitleShow) {
            mIsTitleShow = false;
            ObjectAnimator titleBarShow = ObjectAnimator.ofFloat(titleLayout, "y", titleLayout.getY(),
                    titleLayout.getY() - titleLayout.getHeight());
            titleBarShow.setDuration(TIME_TITLE_SHOW_HIDE);
            titleBarShow.start();
            mBinding.dragLayout.setViewToTop(titleLayout);
            mAnimating = true;
            titleBarShow.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    LiveActivity.this.hideSystemBar(mBinding.dragLayout);
                    mAnimating = false;
                    executeEnlargeAnimation(video);
                }
            });
        }
    }

    /**
     * Shrinks a full-screen view back to the small window. Height goes from the full height
     * divided by 1 down to the full height divided by the enlarge factor. For example, 1920 /
     * (1920/145) gives 145, and width follows as 145*16/9 = 257 for a 16:9 view.
     */
    private void executeRestoreAnimation(final View videoView) {
        int parentHeight = videoView.getMeasuredHeight();
        LayoutParams layoutParams = ((LayoutParams) videoView.getLayoutParams());
        ValueAnimator animator = ObjectAnimator.ofFloat(1, mVideoHeightInitValue);
        animator.setDuration(TIME_TITLE_SHOW_HIDE);
        animator.setInterpolator(new FastOutSlowInInterpolator());
        animator.addUpdateListener(animation -> {
            layoutParams.height = (int) (parentHeight / ((float) animation.getAnimatedValue()));
            if (mViewSize == VideoSize.AR_16_9) {//视频是16比9的横向视频
                layoutParams.width = layoutParams.height * 16 / 9;
            } else {//视频是纵向视频
                // The double-height window keeps a 16:18 shape, so width is height*16/18. Near the
                // end, 290*16/18 gives 257.
                layoutParams.width = layoutParams.height * 16 / 18;
            }
            videoView.setLayoutParams(layoutParams);
        });
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Exact stored sizes are set at the end, because the rounded per-frame values can
                // be off by a pixel. The double-height view gets twice mVideoHeight.
                layoutParams.width = mVideoWidth;
                if (mViewSize == VideoSize.AR_16_9) {
                    layoutParams.height = mVideoHeight;
                } else {
                    layoutParams.height = mVideoHeight * 2;
                }
                videoView.setLayoutParams(layoutParams);
                if (mViewSize == VideoSize.AR_16_18) {
                    mBinding.dialogicVideo.setViewFullScreen(false);
                } else {
                    mBinding.playerVideo.setViewFullScreen(false);
                }
            }
        });
        animator.start();
        // An aspect ratio of 0 is given to the teacher player whichever view is restored, the same
        // as in executeEnlargeAnimation and setSpeakScreenMode.
        mBinding.playerVideo.setAspectRatio(0);
    }

    /**
     * The two small-window shapes: the normal teacher window and the double-height window used in
     * speak mode.
     */
    public enum VideoSize {
        AR_16_9,
        AR_16_18
    }

    private VideoSize mViewSize;

    /**
     * Grows a small video view to fill the drag layout, using separate width and height animators
     * from scale 1 to parent size over own size. At the end the size is set to MATCH_PARENT and
     * the matching view is marked full screen.
     */
    private void executeEnlargeAnimation(final View videoView) {
        int parentWidth = mBinding.dragLayout.getMeasuredWidth();
        int parentHeight = mBinding.dragLayout.getMeasuredHeight();
        int width = videoView.getMeasuredWidth();
        int height = videoView.getMeasuredHeight();
        // A view whose measured height equals mVideoHeight is the 16:9 window. Any other height,
        // such as the doubled one, counts as 16:18.
        if (mVideoHeight == height) {//16比9
            mViewSize = VideoSize.AR_16_9;
        } else {//16比18
            mViewSize = VideoSize.AR_16_18;
        }
        // For example, a 1080x1920 layout and a 259x145 window give factors of about 4.17 and
        // 13.24. The height factor is kept for executeRestoreAnimation.
        mVideoWidthInitValue = ((float) parentWidth) / width;
        mVideoHeightInitValue = ((float) parentHeight) / height;
        LayoutParams layoutParams = ((LayoutParams) videoView.getLayoutParams());
        // This width animator has no explicit duration, so it uses the animator default. The
        // height animator is the one set to TIME_TITLE_SHOW_HIDE and the one with the end
        // listener.
        ValueAnimator animator = ObjectAnimator.ofFloat(1, mVideoWidthInitValue);
        animator.setInterpolator(new FastOutSlowInInterpolator());
        animator.addUpdateListener(animation -> {
            layoutParams.width = (int) (width * ((Float) animation.getAnimatedValue()));
            videoView.setLayoutParams(layoutParams);
        });
        animator.start();

        ValueAnimator animator2 = ObjectAnimator.ofFloat(1, mVideoHeightInitValue);
        animator2.setDuration(TIME_TITLE_SHOW_HIDE);
        animator2.setInterpolator(new FastOutSlowInInterpolator());
        animator2.addUpdateListener(animation -> {
            layoutParams.height = (int) (height * ((Float) animation.getAnimatedValue()));
            videoView.setLayoutParams(layoutParams);
        });
        animator2.start();
        animator2.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                layoutParams.height = LayoutParams.MATCH_PARENT;
                layoutParams.width = LayoutParams.MATCH_PARENT;
                videoView.setLayoutParams(layoutParams);
                if (mViewSize == VideoSize.AR_16_18) {
                    mBinding.dialogicVideo.setViewFullScreen(true);
                } else {
                    mBinding.playerVideo.setViewFullScreen(true);
                }
            }
        });
        mBinding.playerVideo.setAspectRatio(0);
    }

    /**
     * Finds the current period in the first unit and asks for the live class config. On success it
     * stores the ids, teacher data and comment flag and goes on to getClsSetting. No period found
     * means nothing else happens.
     */
    private void getClsConfig() {
        CourseDetailVo.UnitListEntity.PeriodListEntity liveCourse = isCourseLiving(mCourseDetail, mPeriodId);
        if (liveCourse == null) return;
        mPeriodId = liveCourse.getPeriodId();
        // The unit id is always taken from the first unit, the same list isCourseLiving searches.
        mUnitId = mCourseDetail.getUnitList().get(0).getUnitId();
        mApi.getLiveClassConfig(new LiveClsConfigRequest(mCourseId, mPeriodId, mUnitId))
                .compose(SwitchTransformer.found())
                .subscribe(liveClassConfigVoRsResp -> {
                    // A message other than success but a status equal to the code checked next
                    // opens a confirm dialog. Confirming calls kickLiveClassOut and continues like
                    // a success, and declining finishes the activity.
                    if ("success".equals(liveClassConfigVoRsResp.getMessage())) {
                        mSystemLogViewModel.setClassRole(liveClassConfigVoRsResp.getResult().getClassRole());
                        mLiveClassId = liveClassConfigVoRsResp.getResult().getLiveclassId();
                        mTeaName = liveClassConfigVoRsResp.getResult().getTeacherName();
                        mTeaAccessId = liveClassConfigVoRsResp.getResult().getTeacherAccessId();
                        isComment = liveClassConfigVoRsResp.getResult().isCommented();
                        getClsSetting(mLiveClassId);
                    } else if ("601070003".equals(liveClassConfigVoRsResp.getStatus())) {
                        //该帐号已在直播课中提示强制登录
                        Mouth.make(this, "sign_out", () -> ConfirmDialog.newInstance("该账号已在直播课中，是否强制登录？", () -> {
                            mApi.kickLiveClassOut(new LiveClsConfigRequest(mCourseId, mPeriodId, mUnitId))
                                    .compose(SwitchTransformer.found())
                                    .subscribe(res -> {
                                        if ("success".equals(res.getMessage())) {
                                            mSystemLogViewModel.setClassRole(res.getResult().getClassRole());
                                            mSystemLogViewModel.postLog("CLASS",
                                                    "Response m/v1/class/liveclass/access/get 强制登录成功;");
                                            mLiveClassId = res.getResult().getLiveclassId();
                                            mTeaName = res.getResult().getTeacherName();
                                            mTeaAccessId = res.getResult().getTeacherAccessId();
                                            isComment = res.getResult().isCommented();
                                            getClsSetting(mLiveClassId);
                                        }
                                    }, throwable -> {
                                        DarkToast.showLong(LiveActivity.this, "初始化参数异常");
                                    });
                        }, () -> finish()));
                    } else {
                        DarkToast.showLong(LiveActivity.this, "初始化参数失败，原因：" + liveClassConfigVoRsResp.getMessage());
                    }
                }, throwable -> {
                    DarkToast.showLong(LiveActivity.this, "初始化参数异常");
                });

    }

    /**
     * Restores the live class state. It sets the test ids, start time, desktop share, talk flags,
     * player or speaker layout, the whiteboard and its history, and hand-up state. isLinkedInvoke
     * true means a reload after the background, which rebuilds the whiteboard and keeps the title
     * layout as it is.
     */
    private void getClsScene(int liveClassId, boolean isLinkedInvoke) {
        mApi.getLiveClassScene(new LiveclassSceneRequest(liveClassId))
                .compose(SwitchTransformer.found())
                .subscribe(liveClassSceneVoRsResp -> {
                    if (liveClassSceneVoRsResp.getMessage().equals("success")) {
                        // Set on any success reply, even when the result is null, which is enough
                        // for the buttons to work.
                        isInitData = true;
                        if (liveClassSceneVoRsResp.getResult() != null) {
                            if (mModel != null) {
                                mModel.setTeacherScreen(liveClassSceneVoRsResp.getResult().isIsTeacherScreen());
                            }
                            mTestId = liveClassSceneVoRsResp.getResult().getTestId();
                            mClassTestId = liveClassSceneVoRsResp.getResult().getClassTestId();
                            mClassTestId = liveClassSceneVoRsResp.getResult().getClassTestId();
                            mStartTime = liveClassSceneVoRsResp.getResult().getStartTime();
                            mDeskTopShareStream = liveClassSceneVoRsResp.getResult().getVideoStream();
                            if (mDeskTopShareStream != null && mDeskTopShareStream.length() != 0) {
                                setDeskTopShareStreamWithWs(mDeskTopShareStream);
                            }
                            //课堂设置处理讨论
                            obtainSpeakGrant(liveClassSceneVoRsResp.getResult());

                            // A positive start time means class is already live: the clock,
                            // comment icon, hand-up button, small window and whiteboard are set up
                            // here. Otherwise the clock label shows not started and an optional
                            // warm-up image is shown.
                            if (mStartTime > 0) {

                                setCurrentLiveTime(mStartTime);

                                mBinding.ivComment.setVisibility(View.VISIBLE);
                                mBinding.setHandUpEnabled(true);
                                mCourseStatus = "CUSTOM_STATUS_LIVE";
                                setPlayViewVisible();
                                // On a reload the old WebView is dropped first, because
                                // addWhitePad does nothing while mWhitePadWv is set.
                                if (isLinkedInvoke) {
                                    removeWhitePad();
                                }
                                addWhitePad(mWpWidth, mWpHeight);
                                //获取历史数据
                                getWhitePadMsg(liveClassId, mWpWidth, mWpHeight);
                            } else {
                                mBinding.tvLivingTime.setText("直播未开始");
                                isWarmUp = liveClassSceneVoRsResp.getResult().isIsWarmUp();
                                if (isWarmUp) {
                                    addWarmUp(liveClassSceneVoRsResp.getResult().getWarmUpSrc());
                                }
                            }
                            // The test page opens only when the state is TESTING and this user's
                            // id is not in the test results. Appearing there means the test was
                            // already taken.
                            boolean isTested = true;
                            if (liveClassSceneVoRsResp.getResult().getTestResult() != null) {
                                for (int i = 0; i < liveClassSceneVoRsResp.getResult().getTestResult().size(); i++) {
                                    if (mAccessId.equals(liveClassSceneVoRsResp.getResult().getTestResult().get(i).getCocoUserId())) {
                                        isTested = false;
                                        break;
                                    }
                                }
                            }
                            //是否处于测试
                            if (liveClassSceneVoRsResp.getResult().getTestState() != null
                                    && liveClassSceneVoRsResp.getResult().getTestState().equals("TESTING") && isTested) {
                                TestHtmlActivity.startActivityFromLive(LiveActivity.this, "LIVE", mTestId, mCourseId, mPeriodId, mTeacherId, mUnitId, "", mClassTestId, mLiveClassId);
                            }
                            //当前发言人
                            mSpeakerName = liveClassSceneVoRsResp.getResult().getSpeakerName();

                            // A current speaker equal to this user restores speaking mode with its
                            // RTC role. Another speaker switches the teacher window to speak
                            // layout. With no speaker, the plain 16:9 teacher stream plays.
                            if (mSpeakerName != null && mSpeakerName.length() > 0) {
                                if (mAccessId.equals(liveClassSceneVoRsResp.getResult().getSpeakerId())) {
                                    dialogSuccess();
                                    mDialogState = STATUS_DIALOG_ING;
                                    mBinding.btnHandUp.setBackgroundResource(R.drawable.ic_cancel_speak);
                                    if (mModel != null) {
                                        screenSetting(mModel.isTeacherScreen());
                                    }
                                } else {
                                    setSpeakScreenMode();
                                    mBinding.dragLayout.setDragView(mBinding.playerVideo);
                                }
                            } else {
                                playVideo(mMainTeaStream, mTeaName, mSpeakerName, false);
                                mBinding.dragLayout.setDragView(mBinding.playerVideo);
                                if (mModel != null) {
                                    screenSetting(mModel.isTeacherScreen());
                                    mBinding.playerVideo.setVideoAR16_9();
                                }
                            }

                            // This user is marked as hand raised if their id is anywhere in the
                            // hand-up list.
                            List<LiveClassSceneVo.HandUpListEntity> handUpList = liveClassSceneVoRsResp.getResult().getHandUpList();
                            if (handUpList != null && handUpList.size() > 0) {
                                for (LiveClassSceneVo.HandUpListEntity handUpListEntity : handUpList) {
                                    if (handUpListEntity.getCocoUserId().equals(mAccessId)) {
                                        mBinding.btnHandUp.setBackgroundResource(R.drawable.ic_cancel_handup);
                                        mDialogState = STATUS_DIALOG_HANDS_UP_ING;
                                    }
                                }
                            }
                            // The 3 s auto-hide is scheduled after each successful scene load,
                            // including reloads.
                            initTitle();
                            if (!isLinkedInvoke) {
                                mBinding.dragLayout.setViewBelowTitle(mBinding.rlTitle);
                            }


                        }

                    } else {
                        mSystemLogViewModel.postLog("EXCEPTION", "Request m/v1/class/liveclass/setting/get 获取历史场景数据失败" + liveClassSceneVoRsResp.getMessage());
                        DarkToast.showLong(LiveActivity.this, "获取历史场景数据失败");
                    }
                }, throwable -> {
                    mSystemLogViewModel.postLog("EXCEPTION", "Request m/v1/class/liveclass/setting/get 获取历史场景数据失败" + throwable.getMessage());
                    DarkToast.showLong(LiveActivity.this, "获取历史场景数据失败");
                });
    }

    /**
     * The all-talk flag is the inverse of the all-no-talking flag. The single-user flag is cleared
     * when this user is in the talking list, and an already false flag is left alone.
     */
    private void obtainSpeakGrant(LiveClassSceneVo liveClassSceneVo) {
        //取消全体禁言
        isSpeakAllGranted = !liveClassSceneVo.isIsAllNoTalking();
        if (isSpeakGranted) {
            if (liveClassSceneVo.getTalkingList() == null) return;
            for (int i = 0; i < liveClassSceneVo.getTalkingList().size(); i++) {
                if (liveClassSceneVo.getTalkingList().get(i).getCocoUserId().equals(mAccessId)) {
                    isSpeakGranted = false;
                    break;
                }
            }
        } else {
            return;
        }
    }

    /**
     * Fetches stored whiteboard actions and sends them to the page as initWPad(courseId,
     * liveClassId, 'w:h', actions). The call is made once right away and again from
     * onPageFinished, so a page that is still loading also gets the history.
     */
    private void getWhitePadMsg(int liveClassId, int width, int height) {
        mApi.getWhitePadMsg(new LiveclassSceneRequest(liveClassId))
                .compose(SwitchTransformer.found())
                .subscribe(jsonObject -> {
                    if ("success".equals(jsonObject.optString("message"))) {
                        if (mWhitePadWv != null) {
                            final JSONArray data = new JSONArray();
                            JSONArray result = jsonObject.optJSONArray("result");
                            // Each result entry is a JSON string that is parsed and added to a new
                            // array, so the page receives objects and not quoted strings.
                            for (int i = 0; i < result.length(); i++) {
                                JSONObject jsonObject2 = new JSONObject(result.optString(i));
                                data.put(jsonObject2);
                            }
                            mWhitePadWv.loadUrl("javascript:initWPad("
                                    + mCourseId + "," + mLiveClassId + ",'" + width + ":" + height + "'," + data + ")");
                            mWhitePadWv.setWebViewClient(new WebViewClient() {
                                @Override
                                public void onPageFinished(WebView view, String url) {
                                    super.onPageFinished(view, url);
                                    mWhitePadWv.loadUrl("javascript:initWPad("
                                            + mCourseId + "," + mLiveClassId + ",'" + width + ":" + height + "'," + data + ")");

                                }
                            });
                        } else {
                            DarkToast.showLong(this, "获取历史白板数据失败");
                        }
                    }
                }, throwable -> {
                    DarkToast.showLong(this, "获取历史白板数据失败");
                });
    }

    /**
     * Reads the COCO and CDN settings for the class. It then sets up the RTC listener and engine,
     * joins the channel, builds the teacher stream URL, asks for its chained URL and binds COCO,
     * in that order.
     */
    private void getClsSetting(int liveClassId) {
        mSystemLogViewModel.postLog("CLASS", "Request m/v1/class/liveclass/classrole/get 获取课堂角色对应的功能配置");
        mApi.getLiveClassSetting(new LiveClsSettingRequest(liveClassId, mCourseId, mTeaAccessId))
                .compose(SwitchTransformer.found())
                .subscribe(liveClassSettingVoRsResp -> {
                    if (liveClassSettingVoRsResp.getMessage().equals("success")) {
                        mServerHost = liveClassSettingVoRsResp.getResult().getCocoSetting().getServerHost();
                        mPort = liveClassSettingVoRsResp.getResult().getCocoSetting().getPort();
                        mGroupId = liveClassSettingVoRsResp.getResult().getCocoSetting().getGroupId();
                        mAccessToken = liveClassSettingVoRsResp.getResult().getCocoSetting().getAccessToken();
                        mAccessId = liveClassSettingVoRsResp.getResult().getCocoSetting().getAccessId();
                        mCdnHostUrl = liveClassSettingVoRsResp.getResult().getCdnSettingVO().getHost();
                        mCdnPushId = liveClassSettingVoRsResp.getResult().getCdnSettingVO().getAppId();
                        mCdnPushKey = liveClassSettingVoRsResp.getResult().getCdnSettingVO().getAppKey();
                        // The listener must exist before createWsRtcLiveManager, because the
                        // engine is built with the current mWSRTCLiveListener.
                        setWSRCLiveListener();
                        createWsRtcLiveManager(this, mCdnPushId, mCdnPushKey, mCdnHostUrl, mWSRTCLiveListener);//初始化直播引擎
                        joinChannel();//连接频道
                        if (mWhitePadWv != null) {
                            mWhitePadWv.loadUrl("javascript:initWPad("
                                    + mCourseId + "," + mLiveClassId + System.currentTimeMillis() + ")");
                        }

                        mCdnSettingVO = liveClassSettingVoRsResp.getResult().getCdnSettingVO();
                        mMainTeaStream = "rtmp://" + mCdnSettingVO.getSpeakerUrl() + "/dms/" + mLiveClassId;
                        getChainStreamUrl();

                        bindCoCO();
                    } else {
                        mSystemLogViewModel.postLog("EXCEPTION", "Request m/v1/class/liveclass/setting/get 获取课程设置参数失败");
                        Logger.d(TAG, "获取课程设置参数失败");
                        DarkToast.showLong(this, "获取课程设置参数失败");
                    }
                }, throwable -> {
                    Logger.d(TAG, "get class setting fail");
                    mSystemLogViewModel.postLog("EXCEPTION", "Request m/v1/class/liveclass/setting/get 获取课堂设置参数异常");
                    DarkToast.showLong(this, "获取课堂设置参数异常");
                });

    }

    /**
     * Only a success reply replaces mMainTeaStream and goes on to getClsScene. A failure just
     * logs, so the scene is not loaded on that path.
     */
    private void getChainStreamUrl() {
        mApi.getStreamChainUrl(new ChainStreamRequest(mMainTeaStream))
                .compose(SwitchTransformer.found())
                .subscribe(jsonObject -> {
                    if (jsonObject.optString("message").equals("success")) {
                        mMainTeaStream = jsonObject.optString("result");
                        getClsScene(mLiveClassId, false);
                    }
                }, throwable -> {
                    Log.d(TAG, throwable.getMessage());
                });


    }


    /**
     * Starts the title clock as if presetTime had already passed. For example, presetTime 90000
     * sets the base 90 s back, so the clock starts at 01:30, and setClockStatus passes 0 to start
     * at 00:00.
     */
    private void setCurrentLiveTime(long presetTime) {
        Drawable drawable = getResources().getDrawable(R.drawable.clock);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mBinding.tvLivingTime.setCompoundDrawables(drawable, null, null, null);
        mBinding.tvLivingTime.setCompoundDrawablePadding(20);
        mBinding.tvLivingTime.setBase(SystemClock.elapsedRealtime() - presetTime);
        mBinding.tvLivingTime.setFormat("%s");
        mBinding.tvLivingTime.start();
    }


    /**
     * Runs after the player's next layout pass through post. With hasSpeaker it shows both the
     * speaker and teacher names, otherwise only the teacher's. Each call also sets the SEI
     * listener that drives the whiteboard queue.
     */
    private void playVideo(String url, String teacherName, String speakerName, boolean hasSpeaker) {
        mBinding.playerVideo.post(() -> {
            mBinding.playerVideo.setUrl(url, firstLoad);
            if (hasSpeaker) {
                mBinding.playerVideo.setSpeakName(speakerName, teacherName);
            } else {
                mBinding.playerVideo.setTeacherName(teacherName);
            }
            mBinding.playerVideo.setOnPlayerSeiListener(message -> {
                // The SEI text after the first colon, without its last character, is read as the
                // video time. For example, "t:5000}" gives 5000, and that value then releases
                // queued whiteboard actions.
                mVideoTimeTemp = Long.valueOf(message.substring(message.indexOf(":") + 1, message.length() - 1).trim());
                searchSameTimeWpAction(mVideoTimeTemp);
            });
            firstLoad = false;
        });


    }

    //执行第一条时间戳早于当前视频时间的缓存消息
    private void searchSameTimeWpAction(long videoTime) {
        // Scans from the oldest entry and runs only the first one whose timestamp is below the
        // video time. So each SEI update releases at most one queued action, even when several are
        // due.
        for (int i = 0; i < mWpCOCOMsgList.size(); i++) {
            JSONObject cocoMsg = mWpCOCOMsgList.get(i).optJSONObject("header");
            long cocoMsgTime = cocoMsg.optLong("timestamp");
            if (cocoMsgTime < videoTime) {
                if (cocoMsg.optString("action").equals("UNSELECT_SPEAKER")) {
                    setNormalScreenMode();
                } else {
                    drawWhitePad(mWpCOCOMsgList.get(i).optJSONObject("body"));
                }
                // The entry is removed before the loop ends, and the break stops the loop from
                // going on past a shifted index.
                mWpCOCOMsgList.remove(i);
                break;
            }
        }
    }

    private void drawWhitePad(JSONObject content) {
        if (mWhitePadWv != null) {
            mWhitePadWv.loadUrl("javascript:cocoMsgCtrl(" + content + ")");
        }

    }

    /**
     * Binds with this activity as owner, so unBindCoco and the background countdown can later
     * unbind it with the same object.
     */
    private void bindCoCO() {
        String host = "ws://" + mServerHost + ":" + mPort + "/ws";
        COCO.getDefault().bind(this, host, mCOCOListener);
    }

    private void reconnectCoCO() {
        String host = "ws://" + mServerHost + ":" + mPort + "/ws";
        COCO.getDefault().reConnectCOCO(host);
    }

    private void unBindCoco() {
        COCO.getDefault().unbind(this);
    }

    /**
     * Synchronized so a positive and a negative change cannot overwrite each other. It also
     * refreshes the online count label with the new total.
     */
    private synchronized void updateUserCount(int delta) {
        mUserCount += delta;
        mBinding.tvPerCount.setText(getString(R.string.live_online_users, mUserCount));
    }


    /**
     * Runs on the main thread. It reconnects the teacher player only while it is visible, which is
     * also the only case where rePullWatch posts this event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VideoReconnectEvent event) {
        if (mBinding.playerVideo != null && ((View) mBinding.playerVideo).getVisibility() == View.VISIBLE) {
            mBinding.playerVideo.reconnect();
        }

    }

    /**
     * Parses one COCO frame and dispatches on its command. Control frames carry data.header.action
     * and data.body, and most class events are handled in that branch. Empty text, bad JSON and a
     * missing command all return early.
     */
    private void parseCoco(String message) {
        Logger.d(TAG + message);
        if (TextUtils.isEmpty(message)) {
            return;
        }
        JSONObject jo = null;
        try {
            jo = new JSONObject(message);
        } catch (Exception e) {
            e.printStackTrace();
            mSystemLogViewModel.postLog("EXCEPTION", message + "COCO JSONException" + e.getMessage());
        }
        if (jo == null) {
            return;
        }
        String command = jo.optString("command");
        if (TextUtils.isEmpty(command)) {
            return;
        }
        JSONObject body;

        switch (command) {
            case "error":
                body = jo.optJSONObject("body");
                DarkToast.showLong(this, body.optString("message"));
                break;
            case "onlineUsers":
                body = jo.optJSONObject("body");
                if (body != null) {
                    JSONArray userList = body.optJSONArray("userList");
                    // The count starts at the list size, and one is removed when a BYSTANDER entry
                    // is present. For example, five users with one bystander show 4. The role
                    // objects are kept for later messages.
                    mUserCount = userList.length();
                    boolean isHasBy = false;
                    for (int i = 0; i < userList.length(); i++) {
                        JSONObject obj = userList.optJSONObject(i);
                        JSONObject desc;
                        try {
                            desc = new JSONObject(obj.optString("desc"));
                            if ("BYSTANDER".equals(desc.optString("classRole"))) {
                                mAdminObj = obj;
                                isHasBy = true;
                            } else if ("ASSIST".equals(desc.optString("classRole"))) {
                                mAssistObj = obj;
                            } else if ("MASTER".equals(desc.optString("classRole"))) {
                                mMasterObj = obj;
                            } else if ("LISTENER".equals(desc.optString("classRole"))) {
                                mListenerObj = obj;
                            } else if ("ADMIN".equals(desc.optString("classRole"))) {
                                mAdmin = obj;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    //计算人数，是否将旁听刨除
                    updateUserCount(isHasBy ? -1 : 0);
                }
                break;
            // Only the join-success message continues: the discuss listener is told the socket is
            // ready and the group's online users are requested, which brings an onlineUsers frame.
            case "addGroupResult":
                //加入组成功后，获取组成员人数
                body = jo.optJSONObject("body");
                String result = body.optString("message");
                if (result.equals("加入组成功")) {
                    if (NotifyMessageManager.getInstance().getDiscussMsgListener() != null) {
                        NotifyMessageManager.getInstance().getDiscussMsgListener().cocoSuccess();
                    }
                    sendCoCoMsg(POST_GET_GROUP_COUNT);
                }
                break;
            // Join and leave events change the count by one each. They also let masterRejoin and
            // masterLeave follow the MASTER role for stream recovery.
            case "userGroupAction":
                body = jo.optJSONObject("body");
                String operation = body.optString("action");
                if ("add".equals(operation)) {
                    updateUserCount(1);
                    masterRejoin(body);
                } else if ("leave".equals(operation)) {
                    updateUserCount(-1);
                    masterLeave(body);
                }
                break;
            // The server's answer to the online post from onOpen. It continues the handshake by
            // joining the group, then checks permissions, which also sends a media grant.
            case "online":
                isCoCoConnection = true;
                sendCoCoMsg(POST_TYPE_ADD_GROUP);
                checkAndRequestPermission();
                break;
            case "singleChat":
                body = jo.optJSONObject("body");
                if (body != null) {
                    JSONObject header = body.optJSONObject("message").optJSONObject("content").optJSONObject("header");
                    String action = header.optString("action");
                    String admin = header.optString("cocoUserId");
                    // PING_USER ends the session: the socket is unbound, the player destroyed and
                    // a dialog that must be confirmed closes the activity.
                    if ("PING_USER".equals(action)) {
                        unBindCoco();
                        mBinding.playerVideo.destroy();
                        Mouth.make(getSupportFragmentManager(), "kick_out", () -> ForceConfirmDialog.newInstance("该账号已被其他用户使用，您即将退出课堂", () -> {
                            finishLiveClass();
                        }));
                    } else if ("REMOVE_HAND_UP".equals(action)) {
                        // A removed hand-up resets the button only when the named user is this
                        // one.
                        if (admin.equals(mAccessId)) {
                            mDialogState = STATUS_DIALOG_NORMAL;
                            mBinding.btnHandUp.setBackgroundResource(R.drawable.ic_handup_normal);
                        }
                    }
                }
                break;
            case "groupChat":
                break;
            case "control":
                body = jo.optJSONObject("body");
                if (body != null) {
                    Timber.d(body.toString());
                    JSONObject data = body.optJSONObject("data");
                    JSONObject header2 = data.optJSONObject("header");
                    JSONObject msgBody = data.optJSONObject("body");
                    if (header2 != null) {
                        switch (header2.optString("action")) {
                            case "BEGIN_WARM_UP":
                                addWarmUp(msgBody.optString("src"));
                                break;
                            case "END_WARM_UP":
                                removeWarmUp();
                                break;
                            case "BEGIN_CLASS":
                                // A class already marked live ignores a second BEGIN_CLASS. The
                                // return leaves parseCoco, which has nothing left to do after the
                                // switch.
                                if ("CUSTOM_STATUS_LIVE".equals(mCourseStatus)) {
                                    return;
                                }
                                removeWarmUp();
                                addWhitePad(mWpWidth, mWpHeight);
                                mCourseStatus = "CUSTOM_STATUS_LIVE";
                                setClockStatus();
                                setPlayViewVisible();
                                mBinding.setHandUpEnabled(true);
                                break;
                            case "END_CLASS":
                                // On confirm the class-over dialog starts MainActivity and
                                // finishes this screen.
                                ClassOverDialog overDialog = ClassOverDialog.newInstance(3,
                                        () -> {
                                            startActivity(new Intent(LiveActivity.this, MainActivity.class));
                                            finish();
                                        });
                                Mouth.make(this, "dialogTag", () -> overDialog);
                                break;
                            case "BEGIN_CALL_ROLL":
                                showSignDialog();
                                break;
                            case "END_CALL_ROLL":
                                closeSignDialog();
                                break;
                            case "DISABLE_TALKING":
                                if (msgBody.optString("cocoUserId").equals(mAccessId)) {
                                    if (NotifyMessageManager.getInstance().getDiscussMsgListener() != null) {
                                        NotifyMessageManager.getInstance().getDiscussMsgListener().disableTalk(true);
                                    } else {
                                        DarkToast.showShort(this, "您已经被禁言了，请认真听讲！");
                                    }
                                    isSpeakGranted = false;
                                }
                                break;
                            case "ENABLE_TALKING":
                                // Returns early when talking is already allowed, so there is no
                                // toast or listener call for a user who was never muted.
                                // DISABLE_TALKING only acts when the id matches this user.
                                if (isSpeakGranted) {
                                    return;
                                }
                                if (msgBody.optString("cocoUserId").equals(mAccessId)) {
                                    if (NotifyMessageManager.getInstance().getDiscussMsgListener() != null) {
                                        NotifyMessageManager.getInstance().getDiscussMsgListener().enableTalk(true);
                                    } else {
                                        DarkToast.showShort(this, "您现在可以自由讨论了，请继续认真听讲！");
                                    }
                                    isSpeakGranted = true;
                                }
                                break;
                            case "DISABLE_TALKING_ALL":
                                //全体禁言
                                if (NotifyMessageManager.getInstance().getDiscussMsgListener() != null) {
                                    NotifyMessageManager.getInstance().getDiscussMsgListener().disableTalk(false);
                                } else {
                                    DarkToast.showShort(this, "您已经被禁言了，请认真听讲！");
                                }
                                isSpeakAllGranted = false;
                                break;
                            case "CANCEL_DISABLE_TALKING_ALL":

                                // The all-talk messages update isSpeakAllGranted and notify the
                                // discuss screen if it is listening, or else show a toast here.
                                if (isSpeakAllGranted) {//已允许全体讨论时不处理
                                    return;
                                }
                                //复位禁言显示
                                if (NotifyMessageManager.getInstance().getDiscussMsgListener() != null) {
                                    NotifyMessageManager.getInstance().getDiscussMsgListener().enableTalk(false);
                                } else {
                                    DarkToast.showShort(this, "您现在可以自由讨论了，请继续认真听讲！");
                                }
                                isSpeakAllGranted = true;
                                break;
                            case "SELECT_SPEAKER":

                                // Becoming the speaker switches to speaking mode, which needs all
                                // permissions to change the RTC role. When someone else is chosen,
                                // the teacher window switches to speak layout.
                                mSpeakerName = msgBody.optString("userName");
                                if (mAccessId.equals(msgBody.optString("cocoUserId"))) {
                                    mDialogState = STATUS_DIALOG_ING;
                                    mBinding.btnHandUp.setBackgroundResource(R.drawable.ic_cancel_speak);
                                    dialogSuccess();
                                    DarkToast.showShort(this, "您被设为发言人了，请积极互动吧！");
                                } else {
                                    setSpeakScreenMode();
                                }
                                break;
                            case "UNSELECT_SPEAKER":
                                // For this user, ending the speaking turn restores the audience
                                // role and the teacher stream. For another speaker, the normal
                                // layout returns at once when no SEI time is known or the message
                                // is at least 6000 ahead of the video time. Otherwise it waits in
                                // the queue.
                                if (STATUS_DIALOG_ING.equals(mDialogState)) {
                                    mDialogState = STATUS_DIALOG_NORMAL;
                                    mBinding.btnHandUp.setBackgroundResource(R.drawable.ic_handup_normal);
                                    dialogCancel();
                                    if (!isCancelSpeakSelf) {
                                        DarkToast.showShort(this, "您被取消发言了，请继续认真听讲！");
                                    }
                                    isCancelSpeakSelf = false;
                                } else {
                                    mSpeakerName = "";
                                    if (mVideoTimeTemp == 0 || header2.optLong("timestamp") - mVideoTimeTemp >= 6000) {
                                        setNormalScreenMode();
                                    } else {
                                        mWpCOCOMsgList.add(data);
                                    }
                                }
                                break;
                            case "CHANGE_SPEAKER":
                                mSpeakerName = msgBody.optString("userName");
                                setSpeakScreenMode();
                                break;
                            case "CREATE_WHITEPAD":
                            case "DELETE_WHITEPAD":
                            case "HIDE_WHITEPAD":
                            case "SELECT_WHITEPAD":
                            case "SELECT_TAB":
                            case "CURSOR":
                            case "DRAWING":
                            case "PAGE_TURN":
                            case "SCROLL_BAR":
                            case "CLEAR_TAB":
                            case "DEL_TAB":
                            case "DOC":
                                // Whiteboard actions less than 6000 ahead of the video time are
                                // queued so they show in step with the stream. For example, video
                                // 100000 and message 103000 means queued, while 107000 is drawn
                                // now.
                                if (header2.optLong("timestamp") - mVideoTimeTemp < 6000) {
                                    mWpCOCOMsgList.add(data);
                                } else {
                                    drawWhitePad(msgBody);
                                }
                                break;
                            case "BEGIN_TESTING":
                                Logger.d("BEGIN_TESTING开始测验");
                                if (NotifyMessageManager.getInstance().getNotifyMessageListener() != null) {
                                    NotifyMessageManager.getInstance().getNotifyMessageListener().notifyStartTest();
                                }
                                // The test id comes as a string and is parsed with
                                // Integer.valueOf, so a non-numeric value throws here.
                                TestHtmlActivity.startActivityFromLive(LiveActivity.this, "LIVE",
                                        Integer.valueOf(msgBody.optString("testId")), mCourseId,
                                        mPeriodId, mTeacherId, mUnitId, msgBody.optString("testName"), msgBody.optInt("classTestId"), mLiveClassId);
                                break;
                            case "END_TESTING":

                                Logger.d("END_TESTING结束测验");
                                // The test-end and test-explain notices go to the listener only
                                // when this activity is not on top.
                                if (!ActivityUtils.isTop(this)) {
                                    if (NotifyMessageManager.getInstance().getNotifyMessageListener() != null) {
                                        NotifyMessageManager.getInstance().getNotifyMessageListener().notifyMsg();
                                    }
                                }
                                break;
                            case "EXIT_TESTING":
                                Logger.d("EXIT_TESTING退出测验");
                                break;
                            case "EXPLAIN_TESTING":
                                Logger.d("EXPLAIN_TESTING测验讲解");
                                if (mWhitePadWv != null) {
                                    // The explanation body is wrapped as {content: body} before it
                                    // is sent to the page's cocoMsgCtrl.
                                    JSONObject object = new JSONObject();
                                    try {
                                        object.put("content", msgBody);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    mWhitePadWv.loadUrl("javascript:cocoMsgCtrl(" + object + ")");
                                }
                                if (!ActivityUtils.isTop(this)) {
                                    if (NotifyMessageManager.getInstance().getNotifyMessageListener() != null) {
                                        NotifyMessageManager.getInstance().getNotifyMessageListener().testExplain();
                                    }
                                }
                                break;
                            case "START_SHARE_DESKTOP":
                                setDeskTopShareStreamWithWs(msgBody.optString("stream"));
                                break;
                            case "STOP_SHARE_DESKTOP":
                                removeDeskTopShareVideoWithWs();
                                break;
                            case "SCREEN_SETTING":
                                Logger.d(msgBody);
                                // Missing isTeacherScreen counts as true.
                                screenSetting(msgBody.optBoolean("isTeacherScreen", true));
                                break;
                            default:
                                break;
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * True passes GONE to both video views' setVideoClosed, false passes VISIBLE. The shape of
     * each view is given through getViewSize.
     */
    private void screenSetting(Boolean isTeacherScreen) {
        if (isTeacherScreen) {
            if (mBinding.playerVideo != null) {
                mBinding.playerVideo.setVideoClosed(View.GONE, getViewSize(mBinding.playerVideo));
            }
            if (mBinding.dialogicVideo != null) {
                mBinding.dialogicVideo.setVideoClosed(View.GONE, getViewSize(mBinding.dialogicVideo));
            }
        } else {
            if (mBinding.playerVideo != null) {
                mBinding.playerVideo.setVideoClosed(View.VISIBLE, getViewSize(mBinding.playerVideo));
            }
            if (mBinding.dialogicVideo != null) {
                mBinding.dialogicVideo.setVideoClosed(View.VISIBLE, getViewSize(mBinding.dialogicVideo));
            }
        }
    }

    /**
     * Uses the same height test as executeEnlargeAnimation. A full-screen or double-height view
     * therefore counts as AR_16_18.
     */
    private VideoSize getViewSize(View videoView) {
        VideoSize videoSize;
        if (mVideoHeight == videoView.getMeasuredHeight()) {//16比9
            videoSize = VideoSize.AR_16_9;
        } else {//16比18
            videoSize = VideoSize.AR_16_18;
        }
        return videoSize;
    }

    /**
     * Only a leaving user whose desc has classRole MASTER marks the stream as needing a reconnect.
     * A bad desc JSON is only printed.
     */
    private void masterLeave(JSONObject data) {
        try {
            JSONObject jsonObject = new JSONObject(data.optString("desc"));
            if ("MASTER".equals(jsonObject.optString("classRole"))) {
                mModel.setNeedReconnect(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * With the reconnect flag set and a MASTER rejoining, it sends a media grant, clears the flag,
     * reconnects the teacher player and rebuilds the RTC engine. Without the flag, any join just
     * sends a media grant again.
     */
    private void masterRejoin(JSONObject data) {
        if (mModel != null && mModel.isNeedReconnect()) {
            try {
                JSONObject jsonObject = new JSONObject(data.optString("desc"));
                if ("MASTER".equals(jsonObject.optString("classRole"))) {
                    sendCoCoMsg(POST_MEDIA_GRANT);
                    mModel.setNeedReconnect(false);
                    rePullWatch();
                    reCreateLiveManager();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            sendCoCoMsg(POST_MEDIA_GRANT);
        }
    }

    private void rePullWatch() {
        if (mBinding.playerVideo.getVisibility() == View.VISIBLE) {
            EventBus.getDefault().post(new VideoReconnectEvent());
        }
    }

    /**
     * Rebuilds only when the speaker view is visible and the engine is already gone. The
     * one-second delay happens on the main thread before the engine, the channel and the
     * interactive role are set up again.
     */
    private void reCreateLiveManager() {
        if (mBinding.dialogicVideo.getVisibility() == View.VISIBLE) {
            if (mWSRTCLiveManager == null) {
                mBinding.dialogicVideo.postDelayed(() -> {
                    setWSRCLiveListener();
                    createWsRtcLiveManager(this, mCdnPushId, mCdnPushKey, mCdnHostUrl, mWSRTCLiveListener);//初始化直播引擎
                    joinChannel();//连接频道
                    dialogSuccess();
                }, 1000);
            }
        }
    }


    /**
     * Maps each selector to COCO posts. Hand-up, cancel, sign-in and submit go to the teacher and
     * also to the bystander or assist user when onlineUsers has given one.
     */
    private void sendCoCoMsg(String msgType) {
        switch (msgType) {
            case POST_TYPE_ADD_GROUP:
                COCO.getDefault().post(CoCoCommand.addGroupPost(mGroupId, mAccessId));
                break;
            case POST_HANDS_UP:
                COCO.getDefault().post(CoCoCommand.handsUpPost(mAccessId, mUserName, "LISTENER", mTeaAccessId));
                if (mAdminObj != null)
                    COCO.getDefault().post(CoCoCommand.handsUpPost(mAccessId, mUserName, "LISTENER", mAdminObj.optString("userId")));
                //如果存在助教则向助教发消息
                if (mAssistObj != null)
                    COCO.getDefault().post(CoCoCommand.handsUpPost(mAccessId, mUserName, "LISTENER", mAssistObj.optString("userId")));
                break;
            case POST_HANDS_UP_CANCEL:
                COCO.getDefault().post(CoCoCommand.handsUpCancelPost(mAccessId, mTeaAccessId));
                if (mAdminObj != null)
                    COCO.getDefault().post(CoCoCommand.handsUpCancelPost(mAccessId, mAdminObj.optString("userId")));
                if (mAssistObj != null)
                    COCO.getDefault().post(CoCoCommand.handsUpCancelPost(mAccessId, mAssistObj.optString("userId")));
                break;
            // Stopping a speaking turn goes to the whole group, not to one teacher.
            case POST_SPEAKER_CANCEL:
                COCO.getDefault().post(CoCoCommand.speakCancelPost(mGroupId, mAccessId));
                break;
            case POST_MEDIA_GRANT:
                postMediaGrant();
                break;
            case POST_GET_GROUP_COUNT:
                COCO.getDefault().post(CoCoCommand.getOnlineUsers(mGroupId));
                break;
            case POST_TYPE_SIGN:
                postSign();
                break;
            case POST_TYPE_SUBMIT_TEST:
                COCO.getDefault().post(CoCoCommand.submitTest(mAccessId, mTeaAccessId));
                if (mAdminObj != null)
                    COCO.getDefault().post(CoCoCommand.submitTest(mAccessId, mAdminObj.optString("userId")));
                break;
            default:
                break;
        }

    }

    /**
     * Sends sign-in to the teacher, the optional bystander and assist users, and the admin entry.
     * All of it is inside one try, so an exception stops the later posts, yet the success toast is
     * shown anyway.
     */
    private void postSign() {
        try {
            COCO.getDefault().post(CoCoCommand.sign(mAccessId, mTeaAccessId));
            if (mAdminObj != null)
                COCO.getDefault().post(CoCoCommand.sign(mAccessId, mAdminObj.optString("userId")));
            if (mAssistObj != null)
                COCO.getDefault().post(CoCoCommand.sign(mAccessId, mAssistObj.optString("userId")));
            COCO.getDefault().post(CoCoCommand.sign(mAccessId, mAdmin.optString("userId")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        DarkToast.showShort(this, "签到成功");
    }

    /**
     * Sends nothing until both this user's and the teacher's ids are known. The audio check result
     * is passed twice, in the third and fifth places.
     */
    private void postMediaGrant() {
        if (TextUtils.isEmpty(mAccessId) || TextUtils.isEmpty(mTeaAccessId)) {
            return;
        }
        COCO.getDefault().post(CoCoCommand.postMediaGrant(mAccessId, mTeaAccessId, audioPermissionCheck(), videoPermisionCheck(), audioPermissionCheck()));
    }

    /**
     * Reports only whether the permission is granted, not whether the microphone actually works.
     * isVoicePermission checks that.
     */
    private boolean audioPermissionCheck() {
        int audioPermission = PermissionChecker.checkCallingOrSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        return audioPermission == PackageManager.PERMISSION_GRANTED;

    }

    private boolean videoPermisionCheck() {
        int videoPermission = PermissionChecker.checkCallingOrSelfPermission(this, Manifest.permission.CAMERA);
        return videoPermission == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The message text and type come from DiscussActivity through the listener registered in
     * onCreate.
     */
    private void sendDisMsg(String message, String msgType) {
        COCO.getDefault().post(CoCoCommand.postDiscussMsg(mAccessId, mUserName, mUserNum, mGroupId, message, msgType));
    }

    private void showComplaint() {
        Intent intent = new Intent(LiveActivity.this, ComplaintActivity.class);
        intent.putExtra(EXTRA_COURSE_ID, mCourseId);
        intent.putExtra(EXTRA_PERIOD_ID, mPeriodId);
        intent.putExtra(EXTRA_UNIT_ID, mUnitId);
        intent.putExtra(EXTRA_TEACHER_ID, mTeacherId);
        startActivity(intent);
    }

    /**
     * The dialog is created once with the 30 s period and its sign action. Later roll calls show
     * the same instance, and only when it is not already showing.
     */
    private void showSignDialog() {
        if (mSignDialog == null) {
            mSignDialog = SignDialog.newInstance(TIME_SIGN_PERIOD);
            mSignDialog.setOnSignClickListener(() -> sendCoCoMsg(POST_TYPE_SIGN));
        }
        if (!mSignDialog.isShowing()) {
            mSignDialog.showAllowingStateLoss(getSupportFragmentManager(), "sign");
        }
    }

    private void closeSignDialog() {
        if (mSignDialog != null) {
            mSignDialog.dismiss();
        }
    }

    /**
     * Used when class starts live: the clock starts from 00:00 and the comment icon appears.
     */
    private void setClockStatus() {
        setCurrentLiveTime(0);
        mBinding.ivComment.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the teacher window at 24% of the drag layout width in 16:9. The speaker view gets the
     * same width and twice the height, so 1080 px gives 259x145 and 259x290.
     */
    private void setPlayViewVisible() {
        mBinding.playerVideo.setVisibility(View.VISIBLE);
        LayoutParams layoutParams = (LayoutParams) mBinding.playerVideo.getLayoutParams();
        mVideoWidth = (int) (mBinding.dragLayout.getMeasuredWidth() * sScale);
        mVideoHeight = mVideoWidth * 9 / 16;
        layoutParams.width = mVideoWidth;
        layoutParams.height = mVideoHeight;
        mBinding.playerVideo.setLayoutParams(layoutParams);

        LayoutParams layoutParams1 = (LayoutParams) mBinding.dialogicVideo.getLayoutParams();
        layoutParams1.width = mVideoWidth;
        layoutParams1.height = mVideoHeight * 2;
        mBinding.dialogicVideo.setLayoutParams(layoutParams1);
    }

    /**
     * Builds an engine only when none exists, so repeated settings replies or rebuilds reuse the
     * current one.
     */
    private void createWsRtcLiveManager(Context context, String cdnPushId, String cdnPushKey,
                                        String cdnHostUrl, WSRTCLiveListener wsrtcLiveListener) {
        if (mWSRTCLiveManager == null) {
            mWSRTCLiveManager = WSRTCLiveManager.create(context, cdnPushId, cdnPushKey, cdnHostUrl, wsrtcLiveListener);
        }


    }

    /**
     * Joins on the RTC thread with the class id as channel, this user's id with each underscore
     * replaced by l, the teacher stream and the speaker surface. changeRole uses the same id form,
     * and both must match.
     */
    private void joinChannel() {
        if (mWSRTCLiveManager == null) return;
        mMobileApplication.runOnRtcThread(() -> {
            Timber.d("liveclassid=" + mLiveClassId + "accessid=" + mAccessId);

            mWSRTCLiveManager.joinChannel(String.valueOf(mLiveClassId), mAccessId.replace("_", "l"), mMainTeaStream, mBinding.dialogicVideo.getSpeakerSfv());
        });

    }

    private void quitChannel() {
        if (mWSRTCLiveManager == null) return;
        mMobileApplication.runOnRtcThread(() -> {
            mWSRTCLiveManager.quitChannel(String.valueOf(mLiveClassId));
        });
    }

    /**
     * 连接调度监听回调
     */
    private void setWSRCLiveListener() {
        // Builds a new listener object each time it is called. Only the channel destroy,
        // first-frame and status callbacks do more than log.
        mWSRTCLiveListener = new WSRTCLiveListener() {
            @Override
            public void onChannelCreated(String vChannelId, String userId) {
                super.onChannelCreated(vChannelId, userId);
                Logger.d("onChannelCreated");
            }

            // When the channel is destroyed, the engine is destroyed and the field cleared on the
            // RTC thread, so reCreateLiveManager can later build a fresh one.
            @Override
            public void onChannelDestroyed(String vChannelId) {
                super.onChannelDestroyed(vChannelId);
                Logger.d("onChannelDestroyed");
                if (mWSRTCLiveManager != null) {
                    mMobileApplication.runOnRtcThread(() -> {
                        WSRTCLiveManager.destroy(mWSRTCLiveManager);
                        mWSRTCLiveManager = null;
                    });
                }
            }

            @Override
            public void onRoleChanged(String vChannelId, String userId, WSRTCLiveRole oldRole) {
                super.onRoleChanged(vChannelId, userId, oldRole);
                Logger.d("onRoleChanged");
            }

            @Override
            public void onFirstLocalVideoFrame(String vChannelId, int width, int height, int elapsed) {
                super.onFirstLocalVideoFrame(vChannelId, width, height, elapsed);
                if (mModel != null) {
                    mModel.setFirstLocalVideoFrame(true);
                }
            }

            @Override
            public void onFirstRemoteVideoFrame(String vChannelId, int width, int height, View view) {
                super.onFirstRemoteVideoFrame(vChannelId, width, height, view);
                Logger.d(TAG, "onFirstRemoteVideoFrame");

                // The remote view is attached through a main-looper handler, because the view tree
                // can only be changed on the main thread. Old views are removed first, and surface
                // views are set to aspect fill.
                final Handler uiHandler = new Handler(Looper.getMainLooper());
                uiHandler.post(() -> {
                    mBinding.dialogicVideo.getMainTeaLl().removeAllViews();
                    if (view instanceof WSSurfaceView) {
                        mBinding.dialogicVideo.getMainTeaLl().addView(view);
                        ((WSSurfaceView) view).setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
                    }

                    if (view instanceof WSTextureView) {
                        mBinding.dialogicVideo.getMainTeaLl().addView(view);
                    }
                });

            }

            // Status bundles go to postVideoRate, which reports the push bitrate once after each
            // first local frame.
            @Override
            public void onStatusInfo(String s, Bundle bundle) {
                super.onStatusInfo(s, bundle);
                LiveActivity.this.postVideoRate(bundle);
            }

            @Override
            public void onNetworkState(int state, String vChannelId) {
                super.onNetworkState(state, vChannelId);
                Logger.d("onNetworkState");
            }

            @Override
            public void onPullRtmpFailed(String rtmpUrl) {
                super.onPullRtmpFailed(rtmpUrl);
                Logger.d("onPullRtmpFailed");
            }

            @Override
            public void onPullRtmpSuccessed(String rtmpUrl) {
                super.onPullRtmpSuccessed(rtmpUrl);
                Logger.d("onPullRtmpSuccessed");
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                Logger.d("onError:" + code + " ;" + message);
            }

            @Override
            public void onVChannelJoined(String vChannelId, String userId) {
                super.onVChannelJoined(vChannelId, userId);
                Logger.d("onVChannelJoined");
            }

            @Override
            public void onVChannelQuit(String vChannelId, String userId) {
                super.onVChannelQuit(vChannelId, userId);
                Logger.d("onVChannelQuit");
            }

            @Override
            public void onVChannelUpdate(List<WSVChannelUser> list) {
                super.onVChannelUpdate(list);
                Logger.d("onVChannelUpdate");
            }

            @Override
            public void onMembersChange(List<WSVChannelUser> list) {
                super.onMembersChange(list);
                Logger.d("onMembersChange");
            }

            @Override
            public WSUserAuthInfo onUserAuthInfo() {
                Logger.d("onUserAuthInfo");
                return super.onUserAuthInfo();
            }

            @Override
            public void onPushModeSwitch(boolean success, int mode) {
                super.onPushModeSwitch(success, mode);
                Logger.d("onPushModeSwitch");
            }
        };

    }


    /**
     * Acts only after onFirstLocalVideoFrame set the model flag. On a PUSH status it sends
     * TARGET_VIDEO_BR, with 0 when missing, to the bystander user. It then clears the flag so
     * later status updates send nothing.
     */
    private void postVideoRate(Bundle info) {
        if (info == null) {
            return;
        }
        if (mModel == null) return;
        if (!mModel.isFirstLocalVideoFrame()) return;
        switch (info.getString("USER_ACTION", "")) {
            case "PUSH":
                try {
                    COCO.getDefault().post(CoCoCommand.speakerRatePost(mAccessId, mAdminObj.optString("userId")
                            , Integer.parseInt(info.getString("TARGET_VIDEO_BR", "0"))));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (mModel != null) {
                    mModel.setFirstLocalVideoFrame(false);
                }
                break;
        }
    }

    /**
     * The speaking layout and role change happen only when every permission is already granted.
     * Otherwise this call only starts the permission request and sends the media grant.
     */
    private void dialogSuccess() {
        if (checkAndRequestPermission()) {
            dialogExec();
        }
    }


    /**
     * Pauses and hides the teacher player, shows the speaker view and makes it draggable, keeps it
     * above or below the title to match the title state, and switches the RTC role to interactive.
     */
    private void dialogExec() {
        if (mBinding.playerVideo.isPlaying()) {
            mBinding.playerVideo.pause();
        }
        mBinding.playerVideo.setVisibility(View.GONE);
        mBinding.dialogicVideo.setVisibility(View.VISIBLE);
        mBinding.dragLayout.setDragView(mBinding.dialogicVideo);
        if (!mIsTitleShow) {
            mBinding.dragLayout.setViewToTop(mBinding.rlTitle);
        } else {
            mBinding.dragLayout.setViewBelowTitle(mBinding.rlTitle);
        }
        mMobileApplication.runOnRtcThread(() -> {
            if (mWSRTCLiveManager != null) {
                mWSRTCLiveManager.changeRole(String.valueOf(mLiveClassId),
                        mAccessId.replace("_", "l"), WSRTCLiveRole.WSRTC_LIVE_ROLE_INTERACTIVE);
            }
        });
    }

    /**
     * Returns to the audience role and the teacher player. A stream already played only resumes,
     * while one never played starts through playVideo. The visibility changes are posted so they
     * run after pending layout.
     */
    private void dialogCancel() {
        mMobileApplication.runOnRtcThread(() -> {
            if (mWSRTCLiveManager != null) {
                mWSRTCLiveManager.changeRole(String.valueOf(mLiveClassId), mAccessId.replace("_", "l"), WSRTCLiveRole.WSRTC_LIVE_ROLE_AUDIENCE);
            }
        });
        mBinding.dialogicVideo.post(() -> mBinding.dialogicVideo.setVisibility(View.GONE));
        if (mBinding.playerVideo.isPlayed()) {
            mBinding.playerVideo.resume();
        } else {
            playVideo(mMainTeaStream, mTeaName, mSpeakerName, false);
        }
        mBinding.playerVideo.post(() -> mBinding.playerVideo.setVisibility(View.VISIBLE));
        mBinding.dragLayout.setDragView(mBinding.playerVideo);
        if (!mIsTitleShow) {
            mBinding.dragLayout.setViewToTop(mBinding.rlTitle);
        } else {
            mBinding.dragLayout.setViewBelowTitle(mBinding.rlTitle);
        }
    }


    /**
     * All three are requested together. checkAndRequestPermission returns true only when none of
     * them is missing.
     */
    protected String[] PERMISSIONS = new String[]{Manifest.permission.RECORD_AUDIO
            , Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,};

    /**
     * 检查权限
     */
    protected boolean checkAndRequestPermission() {
        // Collects the permissions not yet granted. From API 23 it requests them. Below 23 it
        // calls onRequestPermissionsResult itself with all granted. Either way it sends a media
        // grant with the current microphone test result and returns whether nothing was missing.
        int length = PERMISSIONS.length;
        List<String> request = new ArrayList<>(length);

        for (int i = 0; i < length; i++) {
            if (PackageManager.PERMISSION_GRANTED != PermissionChecker.checkCallingOrSelfPermission(this, PERMISSIONS[i])) {
                request.add(PERMISSIONS[i]);
            }
        }
        int requsize = request.size();
        if (requsize > 0) {
            String[] strs = new String[requsize];
            request.toArray(strs);
            if (Build.VERSION.SDK_INT >= 23) {
                this.requestPermissions(strs, R.id.id_base_activity_request_permission_code);
                Log.i(TAG, "requestPermissions " + request.toString() + " !");
            } else {
                int gransize = strs.length;
                int[] grants = new int[gransize];
                for (int i = 0; i < gransize; i++) {
                    grants[i] = PackageManager.PERMISSION_GRANTED;
                }
                this.onRequestPermissionsResult(R.id.id_base_activity_request_permission_code, strs, grants);
                Log.i(TAG, "the platform versin below 23 M , cann't request permissions  !");
            }
            isMediaGrant = isVoicePermission();
            sendCoCoMsg(POST_MEDIA_GRANT);
            return false;
        } else {
            Log.i(TAG, "checkPermission success , All permission has granted !");
            isMediaGrant = isVoicePermission();
            sendCoCoMsg(POST_MEDIA_GRANT);
            return true;
        }
    }

    /**
     * Only the first result in the array decides the outcome. A grant sends a fresh media grant,
     * and a denial shows a toast pointing the user to system settings.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == R.id.id_base_activity_request_permission_code) {


            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                isMediaGrant = isVoicePermission();
                sendCoCoMsg(POST_MEDIA_GRANT);

            } else {
                DarkToast.showShort(this, "未获取到相关权限，请到设置中开启权限");
            }
        }
    }

    //判断麦克风是否可用
    public boolean isVoicePermission() {
        // Tests the microphone by recording: it opens a 44.1 kHz mono 16-bit recorder with the
        // minimum buffer and reads once. It returns true only when the read returns neither
        // ERROR_INVALID_OPERATION nor 0. Any exception gives false, and the recorder is always
        // released.
        AudioRecord audioRecord = null;
        boolean micavilable = false;
        try {
            //尝试读取设备的麦克风
            //采样率
            int mSampleRate = 44100;
            //声道配置：单声道
            int mChannelConfig = AudioFormat.CHANNEL_IN_MONO;
            int mMinBufferSize = AudioRecord.getMinBufferSize(mSampleRate,
                    mChannelConfig, AudioFormat.ENCODING_PCM_16BIT);
            //采样参数、声道、深度、bufsize
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, mSampleRate,
                    mChannelConfig, AudioFormat.ENCODING_PCM_16BIT,
                    mMinBufferSize);
            //开始录音
            audioRecord.startRecording();

            short[] voiceBuffers = new short[mMinBufferSize];
            int voiceLeng = audioRecord.read(voiceBuffers, 0, mMinBufferSize);
            if (voiceLeng != AudioRecord.ERROR_INVALID_OPERATION
                    && voiceLeng != 0) {
                micavilable = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (audioRecord != null) {
                try {
                    audioRecord.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return micavilable;
    }

    private void setDeskTopShareStreamWithWs(String videoStream) {
        if (mBinding.desktopShareVideo != null) {
            if (mCNCVideoViewEx != null && mCNCVideoViewEx.getParent() != null) {
                removeDeskTopShareVideoWithWs();
            }
            mCNCVideoViewEx = new CNCVideoViewEx(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.width = mBinding.dragLayout.getMeasuredWidth();
            layoutParams.height = mBinding.dragLayout.getMeasuredHeight();
            mCNCVideoViewEx.setLayoutParams(layoutParams);
            mCNCVideoViewEx.setAspectRatio(2);
            // These settings are passed to the share player: live mode, hardware decoding, a
            // texture view instead of a surface view, and no background play, gestures or
            // auto-rotate.
            CNCSDKSettings cncsdkSettings = new CNCSDKSettings();
            cncsdkSettings.setEnableBackgroundPlay(false);
            cncsdkSettings.setDisableDecodeVideoInBackground(false);
            cncsdkSettings.setUsingGestureController(false);
            cncsdkSettings.setAutoRotate(false);
            cncsdkSettings.setLive(true);
            cncsdkSettings.setUsingMediaCodec(true);
            cncsdkSettings.setEnableSurfaceView(false);
            cncsdkSettings.setEnableTextureView(true);
            mCNCVideoViewEx.setSDKSettings(cncsdkSettings);
            mCNCVideoViewEx.play("rtmp://" + mCdnSettingVO.getSpeakerUrl() + "/dms/" + videoStream);
            mBinding.desktopShareVideo.addView(mCNCVideoViewEx);
            mCNCVideoViewEx.setOnMediaEventsListener(new OnSimpleMediaEventsListener() {
                @Override
                public void onMediaPrepared() {
                    super.onMediaPrepared();
                    mCNCVideoViewEx.setMute(true);
                }
            });
        }
    }

    /**
     * Detaches the share view and releases it. The field is not cleared, so callers check
     * getParent before calling this again.
     */
    private void removeDeskTopShareVideoWithWs() {
        mBinding.desktopShareVideo.removeView(mCNCVideoViewEx);
        mCNCVideoViewEx.release(true);
    }

    /**
     * Speak layout: the teacher window is made double height, the voice-call stream is set to its
     * maximum volume, and the stream restarts showing the speaker and teacher names.
     */
    private void setSpeakScreenMode() {
        LayoutParams layoutParams = (LayoutParams) mBinding.playerVideo.getLayoutParams();
        layoutParams.width = mVideoWidth;
        layoutParams.height = mVideoHeight * 2;
        mBinding.playerVideo.setLayoutParams(layoutParams);
        mBinding.playerVideo.setAspectRatio(0);
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), 0);
        }
        playVideo(mMainTeaStream, mTeaName, mSpeakerName, true);
        if (mModel != null) {
            screenSetting(mModel.isTeacherScreen());
        }
    }

    /**
     * Goes back to the single-height 16:9 teacher window and replays the stream with only the
     * teacher's name.
     */
    private void setNormalScreenMode() {
        LayoutParams layoutParams = (LayoutParams) mBinding.playerVideo.getLayoutParams();
        layoutParams.width = mVideoWidth;
        layoutParams.height = mVideoHeight;
        mBinding.playerVideo.setLayoutParams(layoutParams);
        mBinding.playerVideo.setVideoAR16_9();
        playVideo(mMainTeaStream, mTeaName, mSpeakerName, false);
    }

    /**
     * Creates the whiteboard WebView once, with JavaScript, DOM storage and zoom without on-screen
     * controls, and adds it to the whiteboard area. Later calls do nothing until removeWhitePad
     * clears the field.
     */
    private void addWhitePad(int width, int height) {
        if (mWhitePadWv == null) {
            mWhitePadWv = new CustomWebView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            mWhitePadWv.setLayoutParams(layoutParams);
            mWhitePadWv.getSettings().setDefaultTextEncodingName("utf-8");
            mWhitePadWv.getSettings().setJavaScriptEnabled(true);
            mWhitePadWv.getSettings().setSupportZoom(true); // 支持缩放
            mWhitePadWv.getSettings().setBuiltInZoomControls(true); // 设置出现缩放工具
            mWhitePadWv.getSettings().setDisplayZoomControls(false); //设置不出现原生缩放控件
            mWhitePadWv.setHorizontalScrollBarEnabled(false);
            mWhitePadWv.getSettings().setDomStorageEnabled(true);
            // The page address is the API base URL with its frontend/ segment removed, plus
            // mobile/whitePad.html.
            mWhitePadWv.loadUrl(RsGenerator.sBaseUrl.replace("frontend/", "") + "mobile/whitePad.html");
            final JSONArray array = new JSONArray();
            // initWPad is called with an empty action list only when a class id is known, once
            // right away and again after page load. getWhitePadMsg later calls it again with the
            // history.
            if (mLiveClassId != 0) {
                mWhitePadWv.loadUrl("javascript:initWPad("
                        + mCourseId + "," + mLiveClassId + ",'" + width + ":" + height + "'," + array + ")");
            }
            mWhitePadWv.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    if (mLiveClassId != 0) {
                        mWhitePadWv.loadUrl("javascript:initWPad("
                                + mCourseId + "," + mLiveClassId + ",'" + width + ":" + height + "'," + array + ")");
                    }

                }
            });
            // Page alerts also appear as toasts, then the default alert handling runs.
            mWhitePadWv.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                    DarkToast.showShort(LiveActivity.this, message);
                    return super.onJsAlert(view, url, message, result);
                }
            });
            mWhitePadWv.setOnWebViewClickListener(() -> blackZoneClick());
            mBinding.llWhitePadWarmUp.addView(mWhitePadWv);
        }
    }

    /**
     * 黑色区域点击
     */
    private void blackZoneClick() {
        // Taps during an animation are ignored. Hiding the title by hand also cancels the pending
        // auto-hide, and showing it again starts a new one when its animation ends.
        if (mAnimating) {
            return;
        }
        if (mIsTitleShow) {
            hideTitle(mBinding.rlTitle);
            if (mTitleTimer != null) {
                mTitleTimer.cancel();
                mTitleTimer = null;
            }
        } else {
            showTitle(mBinding.rlTitle);
        }
    }

    /**
     * Removes and destroys the WebView and clears the field, so the next addWhitePad builds a new
     * one.
     */
    private void removeWhitePad() {
        if (mWhitePadWv != null) {
            mBinding.llWhitePadWarmUp.removeView(mWhitePadWv);
            mWhitePadWv.destroy();
            mWhitePadWv = null;
        }
    }

    /**
     * Reuses one ImageView for warm-up images and loads the URL into it with Glide. The view is
     * added only if it is not already attached, so repeated BEGIN_WARM_UP messages just change the
     * image.
     */
    private void addWarmUp(String url) {
        if (mWarmIv == null) {
            mWarmIv = new ImageView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            mWarmIv.setLayoutParams(layoutParams);
        }
        Glide.with(this).load(url).into(mWarmIv);
        if (mWarmIv.getParent() == null) {
            mBinding.llWhitePadWarmUp.addView(mWarmIv);
        }
    }

    /**
     * Clearing the field makes the next warm-up create a fresh view.
     */
    private void removeWarmUp() {
        if (mWarmIv != null) {
            mBinding.llWhitePadWarmUp.removeView(mWarmIv);
            mWarmIv = null;
        }
    }

    /**
     * Looks only at the first unit's periods and returns the one with the given id. As a side
     * effect it fills the start time and title labels and the log period name. An empty unit or
     * period list, or no match, returns null.
     */
    private CourseDetailVo.UnitListEntity.PeriodListEntity isCourseLiving(CourseDetailVo courseDetailVo, int periodId) {
        if (courseDetailVo.getUnitList() == null
                || courseDetailVo.getUnitList().size() <= 0
                || courseDetailVo.getUnitList().get(0).getPeriodList() == null
                || courseDetailVo.getUnitList().get(0).getPeriodList().size() <= 0) {
            return null;
        }
        List<CourseDetailVo.UnitListEntity.PeriodListEntity> periodList = courseDetailVo.getUnitList().get(0).getPeriodList();
        for (int j = 0; j < periodList.size(); j++) {
            CourseDetailVo.UnitListEntity.PeriodListEntity periodListEntity
                    = courseDetailVo.getUnitList().get(0).getPeriodList().get(j);
            if (periodListEntity.getPeriodId() == periodId) {
                mBinding.tvStartTime.setText(periodListEntity.getStartTime());
                mBinding.tvTitle.setText(periodListEntity.getPeriodName());
                mSystemLogViewModel.setPeriodName(periodListEntity.getPeriodName());
                return periodListEntity;
            }
        }

        return null;
    }

    /**
     * Fills the shared request with content, score, period and unit and posts it. Success marks
     * the class as commented and, for the back-type dialog, closes the screen. Failures only show
     * a toast, so the user can try again.
     */
    private void addComment(String content, int score, View view, final String type) {
        InputUtils.hideSoftInputFromWindow(this, view);
        mAddCommentRequest.setContent(content);
        mAddCommentRequest.setScore(score);
        mAddCommentRequest.setPeriodId(mPeriodId);
        mAddCommentRequest.setUnitId(mUnitId);
        mApi.addLiveComment(mAddCommentRequest).compose(SwitchTransformer.found())
                .subscribe(voRsResp -> {
                    if (voRsResp.getMessage().equals("success")) {
                        DarkToast.showLong(this, "评论成功");
                        isComment = true;
                        if ("TYPE_LARGE_DIALOG_BACK".equals(type)) {
                            finish();
                        }
                    } else {
                        DarkToast.showLong(this, voRsResp.getMessage() + ",评论失败");
                    }
                }, throwable -> {
                    DarkToast.showLong(this, "评论失败");
                });
    }

    /**
     * Collects brand, model, CPU, memory, screen size, OS and app version for the system log, so
     * later postLog calls carry device details.
     */
    private SystemLogRequest.DeviceDetailInfo getDeviceInfo() {
        SystemLogRequest.DeviceDetailInfo deviceDetailInfo = new SystemLogRequest.DeviceDetailInfo();
        deviceDetailInfo.setBrand(DeviceUtils.getBrand());
        deviceDetailInfo.setModel(DeviceUtils.getModel());
        deviceDetailInfo.setCpu(" CPU核数:" + DeviceUtils.getCpuProcessors() + " CPU位数:" + DeviceUtils.getCpuArchitectureType() + " CPU位数:" + DeviceUtils.getCpuArchitectureType() + " CPU指令集:" + DeviceUtils.getAbis());
        deviceDetailInfo.setRam(" 内存:共" + DeviceUtils.getTotalMemory() + "," + DeviceUtils.getAvailMemory(this) + "可用");
        deviceDetailInfo.setResolution(DeviceUtils.getScreenWidth(this) + "*" + DeviceUtils.getScreenHeight(this));
        deviceDetailInfo.setOs("Android");
        deviceDetailInfo.setOsVersion(DeviceUtils.getSdkVersionName());
        deviceDetailInfo.setAppVersion(BaseApp.get().versionName());
        return deviceDetailInfo;
    }



}
