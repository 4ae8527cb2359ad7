/*
 * Runs the screen for a live class with a single video stream. It hosts a player fragment, a chat
 * fragment and a title bar that slides in and out. LiveRefactorModel supplies the setup results
 * through LiveData observers: period title, class scene, class id, config status and the CDN
 * stream setting. EventBus handlers react to login, channel join, class start and end, warm-up,
 * kick-out and speaking-permission events, and CmsManager registration is paired between onCreate
 * and onDestroy. The two speak flags are kept here and pushed to the chat fragment whenever either
 * changes, because that fragment is created only after the class id arrives.
 */
package com.evveno.coschoolmobile.ui.course.live;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.evveno.cms.CmsManager;
import com.evveno.cms.events.ConnectionStateChangedEvent;
import com.evveno.cms.events.JoinChannelEvent;
import com.evveno.cms.events.LoginEvent;
import com.evveno.cms.events.MemberCountChangedEvent;
import com.evveno.cms.events.cls.ClsEndEvent;
import com.evveno.cms.events.cls.ClsStartEvent;
import com.evveno.cms.events.cls.HideDicussEvent;
import com.evveno.cms.events.cls.StartWarmupEvent;
import com.evveno.cms.events.cls.StopWarmupEvent;
import com.evveno.cms.events.textchat.IsSpeakGrantedEvent;
import com.evveno.cms.events.textchat.TextChatEnabledEvent;
import com.evveno.cms.events.textchat.TextChatMsgEvent;
import com.evveno.cms.events.user.UserKickEvent;
import com.evveno.coschoolbase.util.Mouth;
import com.evveno.coschoolbase.util.SpUtils;
import com.evveno.coschoolbase.widget.DarkToast;
import com.evveno.coschoolmobile.MobileApplication;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.api.HttpMethods;
import com.evveno.coschoolmobile.databinding.ActivityLivingSingleBinding;
import com.evveno.coschoolmobile.newpackage.SchedulerTransformer;
import com.evveno.coschoolmobile.newpackage.bean.EventReq;
import com.evveno.coschoolmobile.newpackage.fragment.NewDiscussFragment;
import com.evveno.coschoolmobile.newpackage.ui.ConfirmExitDialog;
import com.evveno.coschoolmobile.newpackage.ui.DiscussLayout;
import com.evveno.coschoolmobile.newpackage.ui.VideoCommentBackDialog;
import com.evveno.coschoolmobile.newpackage.ui.VideoCommentDialog;
import com.evveno.coschoolmobile.ui.common.BaseActivity;
import com.evveno.coschoolmobile.ui.common.dialogs.ConfirmDialog;
import com.evveno.coschoolmobile.ui.course.complaint.ComplaintActivity;
import com.evveno.coschoolmobile.ui.course.live.event.VideoReconnectEvent;
import com.evveno.coschoolmobile.ui.course.live.viewmodel.LiveRefactorModel;
import com.evveno.coschoolmobile.ui.main.MainActivity;
import com.evveno.coschoolmobile.widget.ClassOverDialog;
import com.evveno.coschoolmobile.widget.ForceConfirmDialog;
import com.orhanobut.logger.Logger;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * 单视频直播界面
 */
public class LiveSingleRefactorActivity extends BaseActivity implements Runnable {
    /**
     * Duration in milliseconds of each title-bar slide animation, shared by showTitle and
     * hideTitle.
     */
    private static final long TIME_TITLE_SHOW_HIDE = 300;
    private ActivityLivingSingleBinding mBinding;
    private LiveRefactorModel mModel;
    /**
     * The activity posts itself to this Handler as the delayed auto-hide task for the title bar,
     * and onDestroy clears its queue so a pending hide cannot run afterwards.
     */
    private Handler mTitleHandler = new Handler();
    /**
     * Non-null only while a warm-up image is on screen; addWarmUp reuses it and removeWarmUp uses
     * the null check as its guard.
     */
    private ImageView mWarmIv;
    FrameLayout frameLayoutDiscuss;
    /**
     * Last join-channel result, kept so that a chat fragment created later starts with the right
     * value; later JoinChannelEvents also push it to an existing fragment.
     */
    boolean isJoinChannelSuccess;
    /**
     * Personal speak permission, set from the sticky IsSpeakGrantedEvent or from a "single"-scope
     * TextChatEnabledEvent aimed at this user.
     */
    boolean isSpeakGranted;
    /**
     * Class-wide chat permission, set from the class data isAllowChat flag or from an "all"-scope
     * TextChatEnabledEvent; it always travels to the chat fragment together with isSpeakGranted.
     */
    boolean isSpeakAllGanted;
    /**
     * Stays null until the live class id is observed, so every use is null-checked.
     */
    NewDiscussFragment newDiscussFragment;
    long myUserId;
    private DiscussLayout.LayoutTouchListener layoutTouchListener=new DiscussLayout.LayoutTouchListener() {
        @Override
        public void touch() {
        }
    };
    boolean isFirstDiscuss = true;

    @Override
    protected void onStop() {
        super.onStop();
        // The chat fragment may not exist yet when the activity stops, hence the check.
        if(newDiscussFragment!=null){
            newDiscussFragment.clearFocus();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Keeps the display awake for as long as this window is showing the lesson.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        // The cast relies on getLayoutId returning activity_living_single, whose generated binding
        // class is ActivityLivingSingleBinding.
        mBinding = (ActivityLivingSingleBinding) mBaseBinding;
        // Paired with CmsManager.unregister in onDestroy.
        CmsManager.registerLifecycle(this);
        frameLayoutDiscuss = findViewById(R.id.fl_landscape_discuss);
        myUserId= SPUtils.getInstance().getLong("userId");
        // Tapping either the player area or the waiting area toggles the title bar through
        // setTitleVisibility.
        mBinding.flSinglePlayer.setOnClickListener(view -> setTitleVisibility(mBinding.rlTitle));
        mBinding.llWaiting.setOnClickListener(view -> setTitleVisibility(mBinding.rlTitle));
        // Starts the 2.5 second countdown that slides the title bar away after the screen opens.
        postHideEvent();
        mBinding.ivComplaint.setOnClickListener(view -> showComplaint());
        mBinding.btnDiscuss.setOnClickListener(v -> {
            // The discussion panel opens only after the class scene request has succeeded, since
            // that observer calls setInitData(true); before that, a short "initializing data"
            // toast is shown instead.
            if(mModel.isInitData()){
                Log.e("newDiscussFragment","newDiscussFragment");
                isFirstDiscuss=false;
                frameLayoutDiscuss.setVisibility(View.VISIBLE);
                // Resets the button to its plain background, which clears the unread marker set by
                // TextChatMsgEvent.
                mBinding.btnDiscuss.setBackgroundResource(R.drawable.bg_discuss_btn);
            }else {
                DarkToast.showShort(LiveSingleRefactorActivity.this,"初始化数据中...");
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final TextChatMsgEvent event) {
        Logger.d("接收文字");
        // An open panel means the message is already visible, so the plain background is kept;
        // otherwise the message-badge background signals unread chat.
        if (frameLayoutDiscuss.getVisibility() == View.VISIBLE) {
            mBinding.btnDiscuss.setBackgroundResource(R.drawable.bg_discuss_btn);
        } else {
            mBinding.btnDiscuss.setBackgroundResource(R.drawable.bg_discuss_btn_msg);
        }
    }

    @Override
    protected void initParams(Bundle bundle) {
        // The player fragment receives the same bundle the activity got, and replace keeps at most
        // one player in the container.
        SinglePlayerFragment fragment = SinglePlayerFragment.newInstance(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_single_player, fragment);
        transaction.commit();
        initViewModel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HideDicussEvent event) {
       // Only the container is hidden; the chat fragment stays attached, so its state survives
       // when the panel is reopened.
       frameLayoutDiscuss.setVisibility(View.GONE);
    }

    private void initViewModel() {
        // The ViewModel is scoped to this activity, and every observer below is tied to its
        // lifecycle.
        mModel = ViewModelProviders.of(this).get(LiveRefactorModel.class);
        mModel.getPeriodListEntity().observe(this, periodListEntity -> {
            if (periodListEntity != null) {
                mBinding.tvStartTime.setText(getString(R.string.time_live_start, periodListEntity.getStartTime()));
                mBinding.tvTitle.setText(periodListEntity.getPeriodName());
            }
        });
        mModel.getCommentResultVo().observe(this, baseResp -> {
            if (baseResp == null) {
                return;
            }
            if (baseResp.getMessage().equals("success")) {
                KeyboardUtils.hideSoftInput(this);
                DarkToast.showLong(this, "评论成功");
                // Marks the comment as done so that onCommentClick refuses a second one. The
                // activity finishes for any dialog type other than TYPE_LARGE_DIALOG_TITLE; the
                // back-press dialog submits TYPE_LARGE_DIALOG_BACK, so commenting on the way out
                // closes the class.
                mModel.setComment(true);
                if (!mModel.getDialogType().equals("TYPE_LARGE_DIALOG_TITLE"))
                    finish();
            } else {
                DarkToast.showLong(this, baseResp.getMessage() + ",评论失败");
            }
        });
        mModel.getLiveClassSceneVo().observe(this, baseResp -> {
            if (baseResp == null) return;
            if (baseResp.getMessage().equals("success")) {
                // Unlocks the discussion button in onCreate.
                mModel.setInitData(true);
                if (baseResp.getResult() != null) {
                    if (baseResp.getResult().getClassData() != null) {
                        isSpeakAllGanted =baseResp.getResult().getClassData().isAllowChat();
                        if (newDiscussFragment != null) {
                            newDiscussFragment.setSpeakGrantedAndAll(isSpeakGranted,isSpeakAllGanted);
                        }
                        // Also saved to preferences, because setEnableTalkToast reads the flag
                        // from there rather than from the field.
                        SpUtils.putBoolean(MobileApplication.getInstance(),"isAllSpeakGranted", baseResp.getResult().getClassData().isAllowChat());
                        mModel.setStartTime(baseResp.getResult().getClassData().getStartTime());
                    }
                    // A positive start time means the class is already running: the clock, comment
                    // button and player are shown. A start time of zero or below shows "not
                    // started", hides the player, and shows a warm-up image only when the play
                    // type is "image".
                    if (mModel.getStartTime() > 0) {
                        setCurrentLiveTime(mModel.getStartTime());
                        mBinding.ivComment.setVisibility(View.VISIBLE);
                        mModel.setCourseStatus("CUSTOM_STATUS_LIVE");
                        mModel.setCourseStarted(true);
                        mBinding.flSinglePlayer.setVisibility(View.VISIBLE);
                    } else {
                        setCurrentLiveTime(-1);
                        mBinding.flSinglePlayer.setVisibility(View.INVISIBLE);
                        mModel.setCourseStarted(false);
                        if ((baseResp.getResult().getWarmingupData() != null && !TextUtils.isEmpty(baseResp.getResult().getWarmingupData().getPlayType()))) {
                            if ("image".equals(baseResp.getResult().getWarmingupData().getPlayType())) {
                                mModel.setWarmUp(true);
                                // Only the first warm-up source is used.
                                addWarmUp(baseResp.getResult().getWarmingupData().getSources().get(0));
                            } else {
                                DarkToast.showShort(LiveSingleRefactorActivity.this, "不支持的暖场资源类型");
                            }
                        }
                    }
                }
            } else {
                // Reports the failure through the model's log call before telling the user.
                mModel.postLog("EXCEPTION", "Request m/v1/class/liveclass/setting/get 获取历史场景数据失败" + baseResp.getMessage());
                DarkToast.showLong(this, "获取历史场景数据失败");
            }
        });
        mModel.getLiveClassIdMutableLiveData().observe(this, liveClassId -> {
            if (liveClassId == null) return;
            // The chat needs the class id, known only from the class role.
            newDiscussFragment= NewDiscussFragment.newInstance(mModel.getLiveClassId(),myUserId,true,true,isJoinChannelSuccess);
            // Pushes the permissions gathered so far, since the events that set them may have
            // arrived before this fragment existed.
            newDiscussFragment.setSpeakGrantedAndAll(isSpeakGranted,isSpeakAllGanted);
            // If the class id is emitted again, replace swaps in a fresh fragment, so exactly one
            // chat fragment stays in the container.
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_landscape_discuss,newDiscussFragment).commit();
        });
        mModel.getConfigStatus().observe(this, baseResp -> {
            if (baseResp == null || baseResp.getStatus() == null) return;
            // Status 601070003 asks whether to force login, calling kickLiveClassOut on confirm
            // and finishing on cancel. Status 601070006 shows the message and closes the screen.
            // Any other status only shows the message.
            switch (baseResp.getStatus()) {
                case "601070003":
                    Mouth.make(this, "sign_out", () -> ConfirmDialog.newInstance("该账号已在直播课中,是否强制登录?", () -> mModel.kickLiveClassOut(), this::finish));
                    break;
                case "601070006":
                    DarkToast.showLong(LiveSingleRefactorActivity.this, baseResp.getMessage());
                    finish();
                    break;
                default:
                    DarkToast.showLong(LiveSingleRefactorActivity.this, baseResp.getMessage());
                    break;
            }
        });

        mModel.getLiveClassSettingVo().observe(this, baseResp -> {
            if (baseResp == null) return;
            if (baseResp.getMessage().equals("success")) {
                EventReq eventReq = new EventReq();
                eventReq.courseId = (long) mModel.getCourseId();
                eventReq.periodId = (long) mModel.getPeriodId();
                pointEvent("CLASSROOM_ENTER",eventReq);
                mModel.getChainStreamUrl("rtmp://" + baseResp.getResult().getCdnSetting().getSpeakerUrl() + "/dms/" + mModel.getLiveClassId());
            } else {
                Logger.d("获取课程设置参数失败");
                DarkToast.showLong(LiveSingleRefactorActivity.this, "获取课程设置参数失败");
            }
        });
        // Any throwable the model posts is only logged.
        mModel.getThrowable().observe(this, Timber::e);
        // Device details are handed to the model before initBundle receives the intent extras, and
        // all observers above are already attached by then.
        mModel.setDeviceDetailInfo(mModel.getDeviceInfo(this));
        mModel.initBundle(getIntent().getExtras());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final ConnectionStateChangedEvent event) {
        int state = event.state;
        Logger.d(event.getMsg());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final UserKickEvent event) {
        // A kick shows a forced dialog whose only action finishes the activity.
        Mouth.make(getSupportFragmentManager(), "kick_out", () -> ForceConfirmDialog.newInstance("该账号已被其他用户使用，您即将退出课堂", this::finish));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final LoginEvent event) {
        Logger.d(event.getMsg());
        // Joining the channel is chained on a successful login; a failed login triggers nothing
        // further here.
        if (event.isSuccess) {
            CmsManager.joinChannel();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final JoinChannelEvent event) {
        Logger.d(event.getMsg());
        // Stored as well as forwarded, so a chat fragment created afterwards gets this value.
        isJoinChannelSuccess=event.isSuccess;
        if (newDiscussFragment != null) {
            newDiscussFragment.setIsJoinChannelSuccess(isJoinChannelSuccess);
        }
        // A failed join ends the class through a forced dialog; a successful one calls
        // CmsManager.sendSingleRefact(true).
        if (!event.isSuccess) {
            classLoadFailed();
        } else {
            CmsManager.sendSingleRefact(true);
        }
    }

    private void classLoadFailed() {
        Mouth.make(getSupportFragmentManager(), "class_load_failed", () -> ForceConfirmDialog.newInstance("课程加载失败，请重新进入课堂", this::finish));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final MemberCountChangedEvent event) {
        Logger.d("在线人数：" + event.count);
        // Shows the online member count carried by the event.
        mBinding.tvPerCount.setText(getString(R.string.live_online_users, event.count));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final StartWarmupEvent event) {
        Logger.d("开始暖场：" + event.getPlayType());
        // TODO: 若后续添加其他暖场资源，需要另行适配
        if ("image".equals(event.getPlayType())) {
            addWarmUp(event.getSources().get(0));
        } else {
            DarkToast.showShort(LiveSingleRefactorActivity.this, "不支持的暖场资源类型");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final StopWarmupEvent event) {
        Logger.d("结束暖场");
        removeWarmUp();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final ClsStartEvent event) {
        Logger.d("开始上课：");
        // Class start clears any warm-up image, starts the clock from zero, and marks the model
        // live. It then reveals the player and posts VideoReconnectEvent so the player side can
        // reconnect.
        removeWarmUp();
        setClockStatus();
        mBinding.ivComment.setVisibility(View.VISIBLE);
        mModel.setCourseStatus("CUSTOM_STATUS_LIVE");
        mModel.setCourseStarted(true);
        mBinding.flSinglePlayer.setVisibility(View.VISIBLE);
        EventBus.getDefault().post(new VideoReconnectEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final ClsEndEvent event) {
        Logger.d("结束上课：");
        // The dialog callback opens MainActivity and finishes this screen.
        ClassOverDialog dialog = ClassOverDialog.newInstance(3, () -> {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        });
        Mouth.make(this, "dialogTag", () -> dialog);
    }

    private void setClockStatus() {
        // A start of 0 makes the chronometer count up from 00:00.
        setCurrentLiveTime(0);
        mBinding.ivComment.setVisibility(View.VISIBLE);
    }

    private void removeWarmUp() {
        // The null guard makes removal idempotent: a second call, or a call with no warm-up
        // showing, changes nothing.
        if (mWarmIv != null) {
            mBinding.clWarmUp.removeView(mWarmIv);
            mBinding.clWarmUp.setVisibility(View.GONE);
            mWarmIv = null;
        }
    }

    private void addWarmUp(String url) {
        // Clearing the container first means repeated StartWarmupEvents leave exactly one image.
        // The ImageView is created once with match-parent size and then reused.
        mBinding.clWarmUp.removeAllViews();
        if (mWarmIv == null) {
            mWarmIv = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mWarmIv.setLayoutParams(params);
        }
        // Glide loads the image into the view with a request tied to this activity.
        Glide.with(this).load(url).into(mWarmIv);
        mBinding.clWarmUp.addView(mWarmIv);
        mBinding.clWarmUp.setVisibility(View.VISIBLE);
    }

    private void setCurrentLiveTime(long startTime) {
        // A negative value only sets the "not started" text and leaves the chronometer stopped;
        // zero or above starts it.
        if (startTime < 0) {
            mBinding.tvLivingTime.setText("直播未开始");
        } else {
            mBinding.tvLivingTime.setCompoundDrawablePadding(20);
            // The start time is treated as milliseconds already elapsed. With startTime 60000, the
            // base is now minus 60000, so the clock shows 01:00 immediately and counts on from
            // there.
            mBinding.tvLivingTime.setBase(SystemClock.elapsedRealtime() - startTime);
            // "%s" shows the bare elapsed time with no surrounding text.
            mBinding.tvLivingTime.setFormat("%s");
            mBinding.tvLivingTime.start();
        }
    }

    @Override
    public void onBackPressed() {
        // The back key and the on-screen back button share handleBackBtn.
        handleBackBtn();
    }

    public void onLiveBackClick(View view) {
        handleBackBtn();
    }

    public void onCommentClick(View view) {
        // Only one comment per class is accepted; the comment observer sets the flag after a
        // successful submit.
        if (!mModel.isComment()) {
            showCommentDialog("TYPE_LARGE_DIALOG_TITLE");
        } else {
            DarkToast.showLong(this, "您已经评价了哦~");
        }
    }

    private void handleBackBtn() {
        // Once the user has commented, a plain exit confirmation is shown. Otherwise the back
        // dialog lets them comment with type TYPE_LARGE_DIALOG_BACK or leave straight away.
        if (mModel.isComment()) {
            ConfirmExitDialog confirmExitDialog = new ConfirmExitDialog();
            confirmExitDialog.setTitle("确定退出课堂？");
            confirmExitDialog.setButton("确认", "取消");
            confirmExitDialog.setConfirmDialogListener(new ConfirmExitDialog.ConfirmDialogListener() {
                @Override
                public void confirm() {
                    finish();
                }

                @Override
                public void cancel() {
                    confirmExitDialog.dismissAllowingStateLoss();
                }
            });
            // showAllowingStateLoss lets the dialog be shown even after the activity state has
            // been saved.
            confirmExitDialog.showAllowingStateLoss(getSupportFragmentManager(), "confirmExitDialog");
        } else {
            VideoCommentBackDialog mDialog = VideoCommentBackDialog.newInstance();
            int type = 1;
            mDialog.setType(type);
            mDialog.setVideoBackDialogCommentClicListener(new VideoCommentBackDialog.
                    VideoBackDialogCommentClicListener() {
                @Override
                public void sureClick(String text, int level) {
                    // After this comment succeeds, the observer finishes the activity, because the
                    // type is not TYPE_LARGE_DIALOG_TITLE.
                    mModel.addComment(text, level, "TYPE_LARGE_DIALOG_BACK");
                }

                @Override
                public void finishCurrentActivity() {
                    finish();
                }
            });
            mDialog.showAllowingStateLoss(getSupportFragmentManager(), "showCommentDialog");
        }
    }

    private void showCommentDialog(String type) {
        VideoCommentDialog mDialog = VideoCommentDialog.newInstance();
        mDialog.setScreenOrention(true);
        mDialog.setOnSureBtnClickListener(new VideoCommentDialog.OnSureBtnClickListener() {
            @Override
            public void sureClick(String content, int checkedType, boolean isShowDialog) {
                // onCommentClick passes TYPE_LARGE_DIALOG_TITLE here, so a successful in-class
                // comment keeps the class open.
                mModel.addComment(content, checkedType, type);
            }
        });
        mDialog.showAllowingStateLoss(getSupportFragmentManager(), "comment");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onDestroy() {
        // Requests portrait orientation as the activity is destroyed.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onDestroy();
        CmsManager.unregister(this);
        if (mTitleHandler != null) {
            // A null token removes every callback and message, including the pending title hide.
            mTitleHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_living_single;
    }

    private void showTitle(View view) {
        // The titleShow flag flips before the animation starts, so repeated calls cannot stack a
        // second show.
        if (!mModel.isTitleShow()) {
            mModel.setTitleShow(true);
            // Slides the bar from just above the top edge down to 0. For example, a 120px bar
            // moves its Y from -120 to 0 over 300 ms.
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.Y, -view.getHeight(), 0);
            animator.setDuration(TIME_TITLE_SHOW_HIDE);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mModel.setAnimating(false);
                    // Re-arms the auto-hide once the bar is fully shown, so it stays for 2.5
                    // seconds before sliding away.
                    postHideEvent();
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // While this flag is set, setTitleVisibility ignores taps, so an animation
                    // cannot be interrupted by another.
                    mModel.setAnimating(true);
                }
            });
            animator.start();
        }
    }

    private void postHideEvent() {
        // Removing first leaves at most one pending hide, and each call restarts the 2.5 second
        // countdown.
        mTitleHandler.removeCallbacks(this);
        mTitleHandler.postDelayed(this, 2500);
    }

    /**
     * 延时隐藏标题栏
     */
    @Override
    public void run() {
        if (mBinding.rlTitle != null) {
            hideTitle(mBinding.rlTitle);
        }
    }

    private void hideTitle(View view) {
        if (mModel.isTitleShow()) {
            mModel.setTitleShow(false);
            // The reverse of showTitle: Y goes from 0 to minus the bar's height, moving it fully
            // off the top edge.
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.Y, 0, -view.getHeight());
            animator.setDuration(TIME_TITLE_SHOW_HIDE);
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

    private void setTitleVisibility(View view) {
        if (mModel.isAnimating()) return;
        // The bar's position decides the direction: a Y below 0 means it was slid up, so the tap
        // shows it, and a Y of 0 or more hides it.
        if (view.getY() < 0) {
            showTitle(view);
        } else {
            hideTitle(view);
        }
    }

    private void showComplaint() {
        Intent intent = new Intent(this, ComplaintActivity.class);
        // Passes the course, period, unit and teacher ids from the model to the complaint screen.
        intent.putExtra("EXTRA_COURSE_ID", mModel.getCourseId());
        intent.putExtra("EXTRA_PERIOD_ID", mModel.getPeriodId());
        intent.putExtra("EXTRA_UNIT_ID", mModel.getUnitId());
        intent.putExtra("EXTRA_TEACHER_ID", mModel.getTeacherId());
        startActivity(intent);
    }

    @Override
    protected void noConnection() {
        super.noConnection();
    }

    @Override
    protected void wifiConnection() {
        super.wifiConnection();
    }

    @Override
    protected void gprsConnection() {
        super.gprsConnection();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(final IsSpeakGrantedEvent event) {
        // As a sticky subscriber, this also receives an event posted before registration. The
        // event is removed after handling so it is not delivered again, and the value is saved to
        // preferences for setEnableTalkToast.
        isSpeakGranted=event.isGranted;
        if (newDiscussFragment != null) {
            newDiscussFragment.setSpeakGrantedAndAll(isSpeakGranted,isSpeakAllGanted);
        }
        CmsManager.removeStickyEvent(event);
        SpUtils.putBoolean(MobileApplication.getInstance(),"isSpeakGranted", event.isGranted);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final TextChatEnabledEvent event) {
        // The stored user id, defaulting to 0, identifies whether a "single"-scope event targets
        // this user.
        long userId = SpUtils.userInfo(MobileApplication.getInstance()).getLong("userId", 0);
        // A "single" change applies only when it names this user, while an "all" change sets the
        // class-wide flag; either way, both flags are then pushed to the chat fragment.
        if (event.getUserId() == userId && ("single").equals(event.getScope())) {
            isSpeakGranted = event.isEnabled();
        }
        if (("all").equals(event.getScope())) {
            isSpeakAllGanted = event.isEnabled();
        }
        if (newDiscussFragment != null) {
            newDiscussFragment.setSpeakGrantedAndAll(isSpeakGranted,isSpeakAllGanted);
        }
    }
    public void setDisableTalkToast(){
        DarkToast.showShort(MobileApplication.getInstance(),"您已经被禁言了，请认真听讲！");
    }

    public void setEnableTalkToast(){
        if(isActivityForeground){
            // The toast appears only while the activity is in the foreground and both stored
            // flags, class-wide and personal, are true.
            if(SpUtils.getBoolean(MobileApplication.getInstance(),"isAllSpeakGranted") && SpUtils.getBoolean(MobileApplication.getInstance(),"isSpeakGranted")){
                DarkToast.showShort(MobileApplication.getInstance(),"您现在可以自由讨论了，请继续认真听讲！");

            }
        }
    }

    /**
     * Sends a tracking event with the given id and request body; both the response and any error
     * are ignored by the two empty consumers.
     */
    public void pointEvent(String eventId,EventReq eventReq) {
        HttpMethods.getInstance().getApiService()
                .pointEvent(eventId,eventReq)
                .compose(SchedulerTransformer.found())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject baseResp) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }
}
