/*
 * Runs a single-stream live class screen: a player fragment shows the video, and a CoCo WebSocket
 * carries roster, chat and teacher control commands. initParams registers observers on
 * LiveSingleModel and only then passes it the launch bundle. The class-settings response supplies
 * the stream URL and the CoCo host, port, group and token, after which bindCoCO connects. Incoming
 * frames pass through parseMessage and parseCommand into handlers that update the online count,
 * the master-present icon, the discussion list, speak permissions, and warm-up or class state.
 * EventBus brings media events in and sends reconnect and pause events out, and a 15.5 second
 * timer drops the CoCo link while the app is in the background.
 */
package com.evveno.coschoolmobile.ui.course.live;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Parcelable;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.evveno.cocolibrary.COCO;
import com.evveno.cocolibrary.COCOListener;
import com.evveno.coschoolbase.domain.receiver.WifiBroadCastReceiver;
import com.evveno.coschoolbase.util.DocImmersiver2;
import com.evveno.coschoolbase.util.Mouth;
import com.evveno.coschoolbase.util.SpUtils;
import com.evveno.coschoolbase.vo.DiscussContentVo;
import com.evveno.coschoolbase.vo.LiveClassSceneVo;
import com.evveno.coschoolbase.widget.DarkToast;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.databinding.ActivityLivingSingleBinding;
import com.evveno.coschoolmobile.ui.common.BaseActivity;
import com.evveno.coschoolmobile.ui.common.dialogs.ConfirmDialog;
import com.evveno.coschoolmobile.ui.course.complaint.ComplaintActivity;
import com.evveno.coschoolmobile.ui.course.live.event.CNCMediaEvents;
import com.evveno.coschoolmobile.ui.course.live.event.VideoActionEvents;
import com.evveno.coschoolmobile.ui.course.live.event.VideoReconnectEvent;
import com.evveno.coschoolmobile.ui.course.live.viewmodel.LiveSingleModel;
import com.evveno.coschoolmobile.ui.main.MainActivity;
import com.evveno.coschoolmobile.util.InputUtils;
import com.evveno.coschoolmobile.widget.ClassOverDialog;
import com.evveno.coschoolmobile.widget.CommentEditDialog;
import com.evveno.coschoolmobile.widget.ForceConfirmDialog;
import com.evveno.coschoolmobile.widget.NotifyMessageManager;
import com.evveno.coschoolmobile.widget.coco.CoCoCommand;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * 单路直播界面
 */
public class LiveSingleActivity extends BaseActivity implements Runnable {

    /**
     * Duration in milliseconds of each title bar slide animation, used by both showTitle and
     * hideTitle.
     */
    public static final long TIME_TITLE_SHOW_HIDE = 300;
    private static final int TITLE_SHOW_MSG_WHAT = 1;
    /**
     * Keys that sendCoCoMsg switches on: the first joins the CoCo group, the second asks for the
     * group's online user list.
     */
    private static final String POST_TYPE_ADD_GROUP = "loginAddGroup";
    private static final String POST_GET_GROUP_COUNT = "getGroupCount";

    private ActivityLivingSingleBinding mBinding;
    private LiveSingleModel mModel;
    private WifiBroadCastReceiver mWifiBroadCastReceiver;

    /**
     * Runs this activity's run() after a delay to slide the title bar away; postHideEvent
     * schedules it and onDestroy clears it.
     */
    private Handler mTitleHandler = new Handler();

    private String mTeaAccessId;
    private String mServerHost;

    private int mPort;
    private String mGroupId;
    private String mAccessToken;
    private String mAccessId;
    /**
     * 在线人数
     */
    private int mUserCount;
    /**
     * Set true when the server answers the online command, and passed to DiscussActivity so that
     * screen knows whether chat can be sent.
     */
    private boolean isCoCoConnection;

    private DocImmersiver2 mImmersiver;

    /**
     * Draft discussion text the discuss screen reports back through NotifyMessageManager; it is
     * handed back to DiscussActivity on the next launch.
     */
    private String mUnPostMsg = "";

    /**
     * Background countdown and its result flag: isOver15s becomes true only when the timer runs
     * out, and onResume uses it to decide whether to rebind and reload the scene.
     */
    private CountDownTimer mBackGroudTimer;
    private boolean isOver15s;

    /**
     * Every discussion message received since this screen was created, both other users' and our
     * own, forwarded in full to DiscussActivity when it opens.
     */
    private List<DiscussContentVo> mDiscussContentVos = new ArrayList<>();

    /**
     * Personal and class-wide speak permissions, first set from the scene data and then switched
     * by the teacher's control commands; both are passed to DiscussActivity.
     */
    private boolean isSpeakGranted = true;
    private boolean isSpeakAllGranted = true;

    /**
     * Receives player events over EventBus; an error marks the model as needing a reconnect so
     * that the master teacher's next rejoin re-pulls the stream.
     */
    @Subscribe
    public void onMessageEvent(CNCMediaEvents mediaEvent) {
        switch (mediaEvent.getEvent()) {
            case "MEDIA_INFO_VIDEO_RENDERING_START":
                setPlayViewVisible();
                break;
            case "onMediaStart":
                // The warm-up flag must be cleared before setWarmUp runs, because setWarmUp reads
                // the flag to decide whether to hide the warm-up layer.
                mModel.setWarmUp(false);
                setWarmUp(null);
                break;
            case "onMediaError":
                if (mModel != null) {
                    mModel.setNeedReconnect(true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Keeps the screen awake for the whole live class, and is set before the window content is
        // built.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        super.onCreate(savedInstanceState);
        mBinding = (ActivityLivingSingleBinding) mBaseBinding;

        EventBus.getDefault().register(this);

        // 设置初始沉浸模式
        mImmersiver = DocImmersiver2.hideNavBar(getSupportFragmentManager());

        // A tap on the player or on the waiting layer toggles the title bar, but only while the
        // system bars are hidden.
        mBinding.flSinglePlayer.setOnClickListener(v -> {
            if (!mImmersiver.isSystemBarsVisible()) {
                setTitleVisibility(mBinding.rlTitle);
            }
        });

        mBinding.llWaiting.setOnClickListener(v -> {
            if (!mImmersiver.isSystemBarsVisible()) {
                setTitleVisibility(mBinding.rlTitle);
            }
        });

        // Hides the title bar 2.5 seconds after the screen opens unless the user toggles it first.
        postHideEvent();

        mBinding.ivComplaint.setOnClickListener(view -> showComplaint());

        mBinding.btnDiscuss.setOnClickListener(v -> {
            // The init-data flag is set only after the scene request succeeds, so until then the
            // discuss screen cannot open and a loading toast shows instead.
            if (mModel.isInitData()) {
                Intent intent = new Intent(LiveSingleActivity.this, DiscussActivity.class);
                intent.putParcelableArrayListExtra("EXTRA_DISCUSS_MSG", (ArrayList<? extends Parcelable>) mDiscussContentVos);
                intent.putExtra("EXTRA_COCO_CONNECION", isCoCoConnection);
                intent.putExtra("EXTRA_LIVE_CLASS_ID", mModel.getLiveClassId());
                intent.putExtra("EXTRA_IS_SPEAK_GRANTED", isSpeakGranted);
                intent.putExtra("EXTRA_IS_ALL_SPEAK_GRANTED", isSpeakAllGranted);
                intent.putExtra("EXTRA_UN_POST_MSG", mUnPostMsg);
                intent.putExtra("EXTRA_ACCESS_ID", mAccessId);
                startActivity(intent);
                // Opening the discuss screen clears the new-message badge that
                // parseCommandGroupChat puts on this button.
                mBinding.btnDiscuss.setBackgroundResource(R.drawable.bg_discuss_btn);
            } else {
                DarkToast.showShort(this, "初始化数据中...");
            }
        });

        // These listeners live on the NotifyMessageManager singleton, so onDestroy sets each of
        // them back to null so the singleton does not keep calling a finished activity.
        NotifyMessageManager.getInstance().setNotifySubmitCocoMsgListener(() -> {
            sendCoCoMsg("submitTest");
        });

        NotifyMessageManager.getInstance().setDiscussMsgPostListner(this::sendDisMsg);
        NotifyMessageManager.getInstance().setDiscussMsgUnPostListener(unPostMsg -> {
            mUnPostMsg = unPostMsg;
        });

        // Going to the background starts the 15.5 second disconnect timer; coming back cancels it
        // and binds CoCo again.
        NotifyMessageManager.getInstance().setNotifyRunBackgroundListener(new NotifyMessageManager.NotifyRunBackgroundListener() {
            @Override
            public void runBackGround() {
                startTimer();
            }

            @Override
            public void runOnForeGround() {
                stopTimer();
                bindCoCO();
            }
        });

        // Connectivity changes drop the CoCo binding when Wi-Fi closes and bind again when it
        // opens; the receiver is unregistered in onDestroy.
        mWifiBroadCastReceiver = new WifiBroadCastReceiver(new WifiBroadCastReceiver.WifiChangeListener() {
            @Override
            public void onWifiClose() {
                COCO.getDefault().unbind(LiveSingleActivity.this);
            }

            @Override
            public void onWifiOpen() {
                bindCoCO();
            }
        });

        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mWifiBroadCastReceiver, intentFilter);
    }

    /**
     * Posts a discussion message to the CoCo group using the current access id, group id and the
     * model's user name and number.
     */
    private void sendDisMsg(String msgContent, String msgId) {
        COCO.getDefault().post(CoCoCommand.postDiscussMsg(mAccessId, mModel.getUserName(), mModel.getUserNum(), mGroupId, msgContent, msgId));
    }


    @Override
    protected void initParams(Bundle bundle) {
        // The player fragment receives the same launch bundle as the model, so both work from the
        // same class identifiers.
        SinglePlayerFragment singlePlayerFragment = SinglePlayerFragment.newInstance(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fl_single_player, singlePlayerFragment);
        fragmentTransaction.commit();

        mModel = ViewModelProviders.of(this).get(LiveSingleModel.class);
        mModel.getPeriodListEntity().observe(this, periodListResult -> {
            if (periodListResult != null) {
                mBinding.tvStartTime.setText(periodListResult.getStartTime());
                mBinding.tvTitle.setText(periodListResult.getPeriodName());
            }
        });
        // A successful comment marks the class as commented; if the comment was asked for on the
        // way out through the back button, the screen closes as well.
        mModel.getCommentResultVo().observe(this, commentResultVoApiResp -> {
            if (commentResultVoApiResp == null) {
                return;
            }
            if (commentResultVoApiResp.getMessage().equals("success")) {
                DarkToast.showLong(LiveSingleActivity.this, "评论成功");
                mModel.setComment(true);

                if ("TYPE_LARGE_DIALOG_BACK".equals(mModel.getDialogType()))
                    finish();
            } else {
                DarkToast.showLong(LiveSingleActivity.this, commentResultVoApiResp.getMessage() + ",评论失败");
            }
        });
        // The init-data flag is set on any successful response, even when the result is empty, so
        // the discuss button works from then on.
        mModel.getLiveClassSceneVo().observe(this, liveClassSceneVoApiResp -> {
            if (liveClassSceneVoApiResp == null) {
                return;
            }
            if (liveClassSceneVoApiResp.getMessage().equals("success")) {
                mModel.setInitData(true);
                if (liveClassSceneVoApiResp.getResult() == null) {
                    return;
                }
                obtainSpeakGrant(liveClassSceneVoApiResp.getResult());

                mModel.setStartTime(liveClassSceneVoApiResp.getResult().getStartTime());
                // A positive start time means the class is already running: the clock starts from
                // that offset and the comment icon appears. Otherwise the not-started text shows
                // and the warm-up image follows the scene's warm-up flag.
                if (mModel.getStartTime() > 0) {
                    setCurrentLiveTime(mModel.getStartTime());
                    mBinding.ivComment.setVisibility(View.VISIBLE);
                    mModel.setCourseStatus("CUSTOM_STATUS_LIVE");
                    mModel.setCourseStarted(true);
                } else {
                    mModel.setCourseStarted(false);

                    mBinding.tvLivingTime.setText("直播未开始");
                    mModel.setWarmUp(liveClassSceneVoApiResp.getResult().isIsWarmUp());
                    setWarmUp(liveClassSceneVoApiResp.getResult().getWarmUpSrc());
                }
            } else {
                DarkToast.showLong(LiveSingleActivity.this, "获取历史场景数据失败");
            }
        });
        mModel.getConfigStatus().observe(this, configResultVoApiResp -> {
            if (configResultVoApiResp == null || configResultVoApiResp.getStatus() == null)
                return;
            // Only two status codes are handled: the first asks whether to force login, kicking
            // the other session out or finishing this screen; the second shows the server's
            // message. Any other status is ignored.
            switch (configResultVoApiResp.getStatus()) {
                case "601070003":
                    Mouth.make(this, "sign_out", () -> ConfirmDialog.newInstance("该账号已在直播课中,是否强制登录?", () -> mModel.kickLiveClassOut(), LiveSingleActivity.this::finish));
                    break;
                case "601070006":
                    DarkToast.showLong(this, configResultVoApiResp.getMessage());
                    break;
                default:
                    break;
            }
        });
        mModel.getLiveClassSettingVo().observe(this, liveClassSettingVoApiResp -> {
            if (liveClassSettingVoApiResp == null)
                return;
            if (liveClassSettingVoApiResp.getMessage().equals("success")) {
                mModel.getChainStreamUrl("rtmp://" + liveClassSettingVoApiResp.getResult().getCdnSettingVO().getSpeakerUrl() + "/dms/" + mModel.getLiveClassId());
                mServerHost = liveClassSettingVoApiResp.getResult().getCocoSetting().getServerHost();
                mPort = liveClassSettingVoApiResp.getResult().getCocoSetting().getPort();
                mGroupId = liveClassSettingVoApiResp.getResult().getCocoSetting().getGroupId();
                mAccessToken = liveClassSettingVoApiResp.getResult().getCocoSetting().getAccessToken();
                mAccessId = liveClassSettingVoApiResp.getResult().getCocoSetting().getAccessId();
                bindCoCO();

            } else {
                Logger.d("获取课程设置参数失败");
                DarkToast.showLong(this,"获取课程设置参数失败");
            }
        });
        // Called after every observer is registered, so the first responses caused by the bundle
        // are not missed.
        mModel.initBundle(bundle);
    }

    /**
     * The class-wide permission is the inverse of the scene's all-no-talking flag. The personal
     * permission is true unless our CoCo access id appears in the talking list; while mAccessId is
     * still null, equals finds no match and the permission stays true.
     */
    private void obtainSpeakGrant(LiveClassSceneVo liveClassSceneVo) {
        isSpeakAllGranted = !liveClassSceneVo.isIsAllNoTalking();
        isSpeakGranted = true;
        if (isSpeakGranted) {
            if (liveClassSceneVo.getTalkingList() == null) {
                return;
            }
            for (int i = 0; i < liveClassSceneVo.getTalkingList().size(); i++) {
                if (liveClassSceneVo.getTalkingList().get(i).getCocoUserId().equals(mAccessId)) {
                    isSpeakGranted = false;
                    return;
                }
            }
        }
    }

    private void bindCoCO() {
        String url = "ws://" + mServerHost + ":" + mPort + "/ws";
        COCO.getDefault().bind(this, url, new COCOListener() {
            @Override
            public void onOpen() {
                COCO.getDefault().post(CoCoCommand.onLinePost(mAccessToken));
            }

            @Override
            public void onMessage(String message) {
                parseMessage(message);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                DarkToast.showLong(LiveSingleActivity.this, "即时通讯服务异常");
            }

            @Override
            public void onError(Exception ex) {
                DarkToast.showLong(LiveSingleActivity.this, "onError:" + ex.toString());
            }
        });
    }

    /**
     * 解析命令
     */
    private void parseCommand(String command, JSONObject body) {
        // Handles the server's commands in the order the login exchange needs: online triggers the
        // group join, a successful addGroupResult tells the discuss screen and asks for the user
        // list, and onlineUsers sets the count.
        switch (command) {
            case "online":
                isCoCoConnection = true;
                sendCoCoMsg(POST_TYPE_ADD_GROUP);
                break;
            case "addGroupResult":
                // Success is recognised only by this exact message text from the server; any other
                // text leaves the user list unrequested.
                if (body.optString("message").equals("加入组成功")) {
                    if (NotifyMessageManager.getInstance().getDiscussMsgListener() != null) {
                        NotifyMessageManager.getInstance().getDiscussMsgListener().cocoSuccess();
                    }
                    sendCoCoMsg(POST_GET_GROUP_COUNT);
                }
                break;
            case "error":
                DarkToast.showLong(this, body.optString("message"));
                break;
            case "singleChat":
                if (body != null) {
                    // A single chat whose nested header action is PING_USER means the account was
                    // used elsewhere, so CoCo is unbound and a forced-exit dialog is shown.
                    if ("PING_USER".equals(body.optJSONObject("message").optJSONObject("content").optJSONObject("header").optString("action"))) {
                        unBindCoco();
                        finishLiveClass();
                    }
                }
                break;
            case "onlineUsers":
                parseCommandOnlineUsers(body);
                break;
            case "userGroupAction":
                // A join increments the count and a leave decrements it. For example, a count of 5
                // becomes 4 when one user leaves. If the joining or leaving user's data mentions
                // MASTER, the master-absent icon is hidden or shown to match.
                if ("add".equals(body.optString("action"))) {
                    if (isContainsMaster(body)) {
                        setMasterViewVisibility(View.GONE);
                    }
                    mUserCount++;
                    masterRejoin(body);
                } else if ("leave".equals(body.optString("action"))) {
                    if (isContainsMaster(body)) {
                        setMasterViewVisibility(View.VISIBLE);
                    }
                    masterLeave(body);
                    mUserCount--;
                }
                mBinding.tvPerCount.setText(getString(R.string.live_online_users, mUserCount));
                break;
            case "control":
                parseCommandControl(body);
                break;
            case "groupChat":
                parseCommandGroupChat(body);
                break;
            default:
                break;
        }
    }

    /**
     * 离开的是主讲老师
     * @param body
     */
    private void masterLeave(JSONObject body) {
        // The desc field holds its own JSON string. If the leaving user's classRole is MASTER, the
        // stream is marked for a reconnect; a malformed desc is only logged.
        JSONObject descObject;
        try {
            descObject = new JSONObject(body.optString("desc"));
            if ("MASTER".equals(descObject.optString("classRole"))) {
                mModel.setNeedReconnect(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 重新加入的是主讲老师
     * @param body
     */
    private void masterRejoin(JSONObject body) {
        JSONObject descObject;
        // Acts only when a reconnect is pending, either from a master leave or from a player
        // error; a MASTER rejoin clears the flag and asks the player to pull the stream again.
        if (mModel != null && mModel.isNeedReconnect()) {
            try {
                descObject = new JSONObject(body.optString("desc"));
                if ("MASTER".equals(descObject.optString("classRole"))) {
                    mModel.setNeedReconnect(false);
                    rePullWatch();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void rePullWatch() {
        EventBus.getDefault().post(new VideoReconnectEvent());
    }

    private void parseCommandOnlineUsers(JSONObject body) {
        // The count starts as the number of userList entries and drops by one if any entry's desc
        // has classRole BYSTANDER. For example, six entries including two bystanders show 5. The
        // icon is hidden when the body mentions MASTER anywhere and shown otherwise.
        if (body != null) {
            boolean isMaster = isContainsMaster(body);
            if (isMaster) {
                setMasterViewVisibility(View.GONE);
            } else {
                setMasterViewVisibility(View.VISIBLE);
            }
            JSONArray jsonArray = body.optJSONArray("userList");
            // userList must be present; optJSONArray returns null when it is missing, and length()
            // would then throw.
            mUserCount = jsonArray.length();

            boolean isContainsPass = false;
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject tempObject = jsonArray.optJSONObject(i);
                JSONObject descObject;
                try {
                    descObject = new JSONObject(tempObject.optString("desc"));

                    if ("BYSTANDER".equals(descObject.optString("classRole"))) {
                        isContainsPass = true;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (isContainsPass) {
                mUserCount--;
            }

            mBinding.tvPerCount.setText("" + mUserCount);
        }
    }

    private void setMasterViewVisibility(int status) {
        // The master-online icon changes only after the class has started, so roster events before
        // the class leave it as it is.
        if (mModel != null && mModel.isCourseStarted()) {
            mBinding.ivIsMasterOnline.setVisibility(status);
        }
    }

    private boolean isContainsMaster(JSONObject body) {
        boolean isMaster = false;
        if (body != null) {
            // Matches MASTER anywhere in the serialized body, including inside nested desc
            // strings, rather than checking one particular field.
            if (body.toString().contains("MASTER")) {
                isMaster = true;
            }
        }

        return isMaster;
    }


    private void parseCommandGroupChat(JSONObject body) {
        JSONObject header, content;
        if (body != null) {
            content = body.optJSONObject("content");
            if (content != null) {
                header = content.optJSONObject("header");
                // The parameter is reused: from here on body means content.body, which holds the
                // chat fields, and no longer the command body.
                body = content.optJSONObject("body");
                if (header != null) {
                    switch (header.optString("action")) {
                        case "DISCUSS":
                            if (body != null) {
                                String userRole = body.optString("userRole");
                                String userName = body.optString("userName");
                                String content1 = body.optString("content");
                                int userId = body.optInt("userId", 0);
                                String messageId = body.optString("messageId");

                                // A message whose userId equals the stored logged-in user id is
                                // our own echo. It is stored as from "我" with role SELF and not
                                // forwarded, while other users' messages go to the open discuss
                                // screen. A missing id on both sides defaults to 0 and counts as
                                // our own.
                                if (userId != SpUtils.userInfo(this).getInt("userId", 0)) {
                                    DiscussContentVo discussContentVo = new DiscussContentVo(userName, userId, userRole, content1, messageId);
                                    mDiscussContentVos.add(discussContentVo);
                                    if (NotifyMessageManager.getInstance().getDiscussMsgListener() != null) {
                                        NotifyMessageManager.getInstance().getDiscussMsgListener().discussMsg(discussContentVo);
                                    }
                                } else {
                                    DiscussContentVo discussContentVo = new DiscussContentVo("我", userId, "SELF", content1, messageId);
                                    mDiscussContentVos.add(discussContentVo);
                                }

                                // The badge is set only while this activity is in the foreground;
                                // the message is stored either way and reaches DiscussActivity
                                // when it next opens.
                                if (isActivityForeground) {
                                    mBinding.btnDiscuss.setBackgroundResource(R.drawable.bg_discuss_btn_msg);
                                }
                            }
                            break;
                        // Deletions go only to an open discuss screen; the stored list here keeps
                        // the message.
                        case "DEL_DISCUSS":
                            if (body != null && NotifyMessageManager.getInstance().getDiscussMsgListener() != null) {
                                NotifyMessageManager.getInstance().getDiscussMsgListener().deleteMsg(body.optString("messageId"));
                            }
                            break;
                        default:
                            break;
                    }

                }
            }
        }
    }

    private void parseCommandControl(JSONObject body) {
        if (body != null) {
            Timber.d(body.toString());
            // Control commands carry data.header.action and data.body; a missing data object would
            // make the header lookup throw.
            JSONObject dataObject = body.optJSONObject("data");
            JSONObject headerObject = dataObject.optJSONObject("header");
            JSONObject bodyObject = dataObject.optJSONObject("body");

            if (headerObject != null) {
                switch (headerObject.optString("action")) {
                    case "BEGIN_WARM_UP":
                        mModel.setWarmUp(true);
                        setWarmUp(bodyObject.optString("src"));
                        break;
                    case "END_WARM_UP":
                        mModel.setWarmUp(false);
                        setWarmUp(null);
                        break;
                    // Starting the class ends warm-up, starts the clock from zero, fetches the
                    // class settings (which leads to the stream URL and a CoCo rebind) and shows
                    // the player.
                    case "BEGIN_CLASS":
                        mModel.setCourseStarted(true);
                        mModel.setWarmUp(false);
                        setWarmUp(null);
                        mModel.setCourseStatus("CUSTOM_STATUS_LIVE");
                        setClockStatus();
                        mModel.getClsSettins();
                        setPlayViewVisible();
                        break;
                    case "DISABLE_TALKING_ALL":
                        // When the discuss screen is open it is told directly; otherwise a toast
                        // informs the user. The flag is updated in both cases so the next
                        // DiscussActivity launch starts with the right state.
                        if (NotifyMessageManager.getInstance().getDiscussMsgListener() != null) {
                            NotifyMessageManager.getInstance().getDiscussMsgListener().disableTalk(false);
                        } else {
                            DarkToast.showShort(LiveSingleActivity.this, "您已经被禁言了，请认真听讲！");
                        }
                        isSpeakAllGranted = false;
                        break;
                    case "CANCEL_DISABLE_TALKING_ALL":
                        if (NotifyMessageManager.getInstance().getDiscussMsgListener() != null) {
                            NotifyMessageManager.getInstance().getDiscussMsgListener().enableTalk(false);
                        } else {
                            DarkToast.showShort(LiveSingleActivity.this, "您现在可以自由讨论了，请继续认真听讲！");
                        }
                        isSpeakAllGranted = true;
                        break;
                    case "DISABLE_TALKING":
                        // Per-user mute and unmute apply only when the command's cocoUserId
                        // matches our access id.
                        if (bodyObject.optString("cocoUserId").equals(mAccessId)) {
                            if (NotifyMessageManager.getInstance().getDiscussMsgListener() != null) {
                                NotifyMessageManager.getInstance().getDiscussMsgListener().disableTalk(true);
                            } else {
                                DarkToast.showShort(LiveSingleActivity.this, "您已经被禁言了，请认真听讲！");
                            }
                            isSpeakGranted = false;
                        }
                        break;
                    case "ENABLE_TALKING":
                        if (bodyObject.optString("cocoUserId").equals(mAccessId)) {
                            if (NotifyMessageManager.getInstance().getDiscussMsgListener() != null) {
                                NotifyMessageManager.getInstance().getDiscussMsgListener().enableTalk(true);
                            } else {
                                DarkToast.showShort(LiveSingleActivity.this, "您现在可以自由讨论了，请继续认真听讲！");
                            }
                            isSpeakGranted = true;
                        }
                        break;
                    case "END_CLASS":
                        // On class end, the dialog's callback opens MainActivity and closes this
                        // screen.
                        ClassOverDialog classOverDialog = ClassOverDialog.newInstance(3, () -> {
                            startActivity(new Intent(LiveSingleActivity.this, MainActivity.class));
                            finish();
                        });
                        Mouth.make(LiveSingleActivity.this, "dialogTag", () -> classOverDialog);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private void setPlayViewVisible() {
        mBinding.flSinglePlayer.setVisibility(View.VISIBLE);
    }

    /**
     * Starts the live clock at 00:00 and shows the comment icon; used when a class begins while
     * the screen is open.
     */
    private void setClockStatus() {
        setCurrentLiveTime(0);
        mBinding.ivComment.setVisibility(View.VISIBLE);
    }

    private void finishLiveClass() {
        Mouth.make(getSupportFragmentManager(), "kick_out", () -> ForceConfirmDialog.newInstance("该账号已被其他用户使用，您即将退出课堂", LiveSingleActivity.this::finish));
    }

    /**
     * Each frame must be a JSON object with a command string and an optional body object. Frames
     * without a command are dropped, and malformed JSON is only logged.
     */
    private void parseMessage(String message) {
        Logger.d(message);
        JSONObject data = null;
        JSONObject body = null;
        try {
            data = new JSONObject(message);
            if (data != null) {
                String command = data.optString("command");
                if (TextUtils.isEmpty(command)) {
                    return;
                }
                body = data.optJSONObject("body");
                parseCommand(command, body);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送coco消息
     */
    private void sendCoCoMsg(String msg) {
        switch (msg) {
            case "loginAddGroup":
                COCO.getDefault().post(CoCoCommand.addGroupPost(mGroupId, mAccessId));
                break;
            case "getGroupCount":
                COCO.getDefault().post(CoCoCommand.getOnlineUsers(mGroupId));
                break;
        }
    }

    /**
     * Builds the same URL as bindCoCO but asks the library to reconnect instead of binding a new
     * listener.
     */
    private void reconnectCoCO() {
        String url = "ws://" + mServerHost + ":" + mPort + "/ws";
        COCO.getDefault().reConnectCOCO(url);
    }

    private void unBindCoco() {
        COCO.getDefault().unbind(this);
    }

    /**
     * The image is loaded only while warm-up is on, so passing null together with a cleared flag
     * just hides the layer.
     */
    private void setWarmUp(String src) {
        if (mModel.isWarmUp())
            Glide.with(this)
                    .load(src)
                    .into(mBinding.ivWarmUp);


        mBinding.clWarmUp.setVisibility(mModel.isWarmUp() ? View.VISIBLE : View.GONE);
    }


    private void setCurrentLiveTime(long startTime) {
        Drawable rightDrawable = getResources().getDrawable(R.drawable.clock);
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        mBinding.tvLivingTime.setCompoundDrawables(rightDrawable, null, null, null);
        mBinding.tvLivingTime.setCompoundDrawablePadding(20);

        // The chronometer shows the time since its base, so a base of now minus startTime
        // milliseconds makes it begin at that offset. For example, 90000 starts it at 01:30 and 0
        // starts it at 00:00.
        mBinding.tvLivingTime.setBase(SystemClock.elapsedRealtime() - startTime);
        mBinding.tvLivingTime.setFormat("%s");
        mBinding.tvLivingTime.start();
    }

    @Override
    public void onBackPressed() {
        handleBackBtn();
    }

    public void onLiveBackClick(View view) {
        handleBackBtn();
    }

    public void onCommentClick(View view) {
        if (!mModel.isComment()) {
            showCommentDialog("TYPE_LARGE_DIALOG_TITLE");
        } else {
            DarkToast.showLong(this, "您已经评价了哦~");
        }
    }

    /**
     * If the class has not been commented yet, leaving goes through the comment dialog: cancelling
     * finishes at once, and a successful submit finishes through the comment-result observer.
     */
    private void handleBackBtn() {
        if (mModel.isComment()) {
            Mouth.make(this, "dialogTag",
                    () -> ConfirmDialog.newInstance("是否退出课堂?", this::finish));
        } else {
            showCommentDialog("TYPE_LARGE_DIALOG_BACK");
        }
    }

    private void showCommentDialog(final String type) {
        final CommentEditDialog dialog = CommentEditDialog.newInstance(type);
        Mouth.make(LiveSingleActivity.this, "dialogTag", () -> dialog);
        dialog.setOnSureBtnClickListener(new CommentEditDialog.onSureBtnClickListener() {
            @Override
            public void sureClick(View view, String comment, int score) {
                InputUtils.hideSoftInputFromWindow(LiveSingleActivity.this, view);
                // The dialog type is passed with the comment so the result observer can tell
                // whether the submit came from the back button.
                mModel.addComment(comment, score, type);
            }

            @Override
            public void cancelClick(View view, String type) {
                if ("TYPE_LARGE_DIALOG_BACK".equals(type)) {
                    InputUtils.hideSoftInputFromWindow(LiveSingleActivity.this, dialog.getView());
                    finish();
                }
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mImmersiver.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // isOver15s is set only when the background timer ran out and unbound CoCo, so coming back
        // then rebinds and reloads the class scene.
        if (isOver15s) {
            isOver15s = false;
            bindCoCO();
            mModel.getClsScene(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Only a real move of the app to the background pauses the video and starts the disconnect
        // timer; stopping for another screen of this app does neither.
        if (!isAppRunningForeground) {
            EventBus.getDefault().post(new VideoActionEvents("PAUSE"));
            startTimer();
        }
    }

    private void startTimer() {
        // Fires once after 15.5 seconds; ticks every second do nothing. On finish it unbinds CoCo,
        // sets isOver15s and drops the timer reference.
        mBackGroudTimer = new CountDownTimer(15500, 1000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                COCO.getDefault().unbind(LiveSingleActivity.this);
                isOver15s = true;
                if (mBackGroudTimer != null) {
                    mBackGroudTimer.cancel();
                    mBackGroudTimer = null;
                }
            }
        };
        mBackGroudTimer.start();
    }

    private void stopTimer() {
        // The flag is reset only when a pending timer is cancelled; once the timer has already
        // finished, isOver15s stays true for onResume.
        if (mBackGroudTimer != null) {
            mBackGroudTimer.cancel();
            mBackGroudTimer = null;
            isOver15s = false;
        }
    }

    @Override
    protected void onDestroy() {
        // Asks for portrait orientation before the base teardown, so the next screen does not
        // inherit this screen's orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        super.onDestroy();

        // Releases everything this screen set up: the timer, the CoCo binding, the EventBus
        // subscription, the singleton listeners, the pending title hide and the connectivity
        // receiver.
        stopTimer();
        COCO.getDefault().unbind(this);
        EventBus.getDefault().unregister(this);

        NotifyMessageManager.getInstance().setNotifySubmitCocoMsgListener(null);
        NotifyMessageManager.getInstance().setDiscussMsgPostListner(null);
        NotifyMessageManager.getInstance().setDiscussMsgUnPostListener(null);
        NotifyMessageManager.getInstance().setNotifyRunBackgroundListener(null);

        if (mTitleHandler != null) {
            mTitleHandler.removeCallbacksAndMessages(null);
        }

        if (mWifiBroadCastReceiver != null) {
            unregisterReceiver(mWifiBroadCastReceiver);
        }
    }

    /**
     * 显示标题
     */
    private void showTitle(View view) {
        // Runs only when the model says the title is hidden. It slides the view from one height
        // above to y 0 and, when done, schedules the 2.5 second auto-hide again.
        if (!mModel.isTitleShow()) {
            mModel.setTitleShow(true);
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "y", -view.getHeight(), 0f).setDuration(TIME_TITLE_SHOW_HIDE);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mModel.setAnimating(false);
                    postHideEvent();

                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    mModel.setAnimating(true);
                }
            });
            animator.start();
        }
    }

    /**
     * 2.5秒后隐藏标题
     */
    private void postHideEvent() {
        // Removes any pending hide before posting, so repeated calls keep just one hide, due 2.5
        // seconds after the latest call.
        mTitleHandler.removeCallbacks(this);
        mTitleHandler.postDelayed(this, 2500);
    }

    @Override
    public void run() {
        if (mBinding.rlTitle != null) {
            hideTitle(mBinding.rlTitle);
        }
    }

    /**
     * 隐藏标题
     */
    private void hideTitle(View view) {
        // The mirror of showTitle: it slides the view up by its own height and does not schedule
        // anything afterwards.
        if (mModel.isTitleShow()) {
            mModel.setTitleShow(false);
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "y", 0f, -view.getHeight()).setDuration(TIME_TITLE_SHOW_HIDE);
            animator.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    mModel.setAnimating(false);

                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    mModel.setAnimating(true);
                }
            });
            animator.start();
        }
    }

    private void setTitleVisibility(View layoutTitle) {
        // Taps during an animation are ignored. Otherwise a negative y means the bar is
        // off-screen, so it is shown; any other position hides it.
        if (mModel.isAnimating()) {
            return;
        }
        if (layoutTitle.getY() < 0) {
            showTitle(layoutTitle);
        } else {
            hideTitle(layoutTitle);
        }
    }

    private void showComplaint() {
        Intent intent = new Intent(LiveSingleActivity.this, ComplaintActivity.class);
        intent.putExtra("EXTRA_COURSE_ID", mModel.getCourseId());
        intent.putExtra("EXTRA_PERIOD_ID", mModel.getPeriodId());
        intent.putExtra("EXTRA_UNIT_ID", mModel.getUnitId());
        intent.putExtra("EXTRA_TEACHER_ID", mModel.getTeacherId());
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_living_single;
    }

    @Override
    protected void noConnection() {
        super.noConnection();
    }

    @Override
    protected void wifiConnection() {
        super.wifiConnection();
        // A change to Wi-Fi reconnects both the video and the CoCo socket; a change to mobile data
        // also binds CoCo, since the socket may have been unbound.
        reconnectLive();
    }

    @Override
    protected void gprsConnection() {
        super.gprsConnection();
        reconnectLive();
        bindCoCO();
    }

    private void reconnectLive() {
        // 发送事件
        EventBus.getDefault().post(new VideoReconnectEvent());

        reconnectCoCO();
    }
}
