/*
 * Runs the interactive live class screen. initViewModel observes the view model's live data for
 * period info, config status, class id, stream settings, the scene at entry and comment results,
 * then hands the intent extras to the model. Events received by the onMessageEvent methods drive
 * warm-up images, class start and end, sign-in, kicks and speaking state. Playing the teacher's
 * stream needs both a started class and a ready play address, and playTeacher checks both whenever
 * either becomes true. Exiting goes through the title bar's back button, which the back key, the
 * settings exit and the rest-time exit event all click.
 */
package com.evveno.coschoolmobile.ui.course.live;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.evveno.cms.CmsManager;
import com.evveno.cms.events.JoinChannelEvent;
import com.evveno.cms.events.LoginEvent;
import com.evveno.cms.events.MemberCountChangedEvent;
import com.evveno.cms.events.cls.ClsEndEvent;
import com.evveno.cms.events.cls.ClsStartEvent;
import com.evveno.cms.events.cls.StartSigninEvent;
import com.evveno.cms.events.cls.StartWarmupEvent;
import com.evveno.cms.events.cls.StopWarmupEvent;
import com.evveno.cms.events.textchat.IsSpeakGrantedEvent;
import com.evveno.cms.events.user.UserKickEvent;
import com.evveno.coschoolbase.util.Mouth;
import com.evveno.coschoolbase.vo.LiveClassScene;
import com.evveno.coschoolbase.widget.DarkToast;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.event.ExitClassEvent;
import com.evveno.coschoolmobile.newpackage.listener.HandUpAndSpeakListener;
import com.evveno.coschoolmobile.newpackage.presenter.DialogPresenter;
import com.evveno.coschoolmobile.newpackage.ui.ClassRestDialog;
import com.evveno.coschoolmobile.newpackage.ui.ConfirmExitDialog;
import com.evveno.coschoolmobile.newpackage.ui.DiscussLayout;
import com.evveno.coschoolmobile.newpackage.ui.LiveContentView;
import com.evveno.coschoolmobile.newpackage.ui.LiveMiddleTitleView;
import com.evveno.coschoolmobile.newpackage.ui.LiveTitleView;
import com.evveno.coschoolmobile.newpackage.ui.VideoCommentBackDialog;
import com.evveno.coschoolmobile.ui.common.BaseActivity;
import com.evveno.coschoolmobile.ui.common.dialogs.ConfirmDialog;
import com.evveno.coschoolmobile.ui.course.complaint.ComplaintActivity;
import com.evveno.coschoolmobile.ui.course.live.event.LivingInteractingEvent;
import com.evveno.coschoolmobile.ui.course.live.event.VideoPathEvent;
import com.evveno.coschoolmobile.ui.course.live.viewmodel.LiveRefactorModel;
import com.evveno.coschoolmobile.ui.main.MainActivity;
import com.evveno.coschoolmobile.widget.ClassOverDialog;
import com.evveno.coschoolmobile.widget.ForceConfirmDialog;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * 互动直播课堂：老师的直播流和连麦发言（LiveWSPlayerFragment）、暖场、讨论、举手、签到、上下课
 */
public class LiveRefactorActivity extends BaseActivity {
    private LiveRefactorModel mModel;
    private LiveTitleView mTitleView;
    private LiveContentView mContentView;
    private LiveMiddleTitleView mMiddleTitleView;
    private DiscussLayout mDiscussLayout;
    private FrameLayout mPlayerLayout;
    private FrameLayout mSettingLayout;
    /**
     * Created once in initParams and placed in fl_live_player; it plays the stream, controls
     * camera and microphone, and holds whether this user is speaking.
     */
    private LiveWSPlayerFragment mPlayerFragment;
    /**
     * Created on the first showSetting call and reused afterwards.
     */
    private SettingFragment mSettingFragment;
    private DialogPresenter mDialogPresenter = new DialogPresenter();
    /**
     * 老师的播放地址已拿到（VideoPathEvent），上课后才能开始播放
     */
    private boolean isVideoPathReady;
    /**
     * Whether chat is allowed for everyone, taken from the scene at entry; the per-user speaking
     * event passes it along with its own grant.
     */
    private boolean isSpeakAllGranted;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Keeps the screen on while this activity is showing, so a long class is not interrupted
        // by the screen timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        CmsManager.registerLifecycle(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_refactor;
    }

    @Override
    protected void initParams(Bundle bundle) {
        mTitleView = findViewById(R.id.live_title);
        mContentView = findViewById(R.id.live_content);
        mMiddleTitleView = findViewById(R.id.live_middle_title);
        mDiscussLayout = findViewById(R.id.live_discuss);
        mPlayerLayout = findViewById(R.id.fl_live_player);
        mSettingLayout = findViewById(R.id.fl_live_setting);
        // Starts in the waiting state, with the living-only buttons of the title and middle bars
        // hidden until startLiving.
        mTitleView.setViewStatesIsLiving(false);
        mTitleView.setOnLiveTitleButtonClickListener(mTitleButtonClickListener);
        mContentView.setOnLiveContentTouchListener(() -> KeyboardUtils.hideSoftInput(this));
        mMiddleTitleView.setViewStates(false);
        mMiddleTitleView.setHandUpAndSpeakListener(mHandUpAndSpeakListener);
        // 讨论和视频两个标签：讨论区与老师视频在同一区域切换
        mMiddleTitleView.setTabSelectedListener(pos -> {
            // Tab 1 is the video tab; INVISIBLE instead of GONE keeps the player's space in the
            // layout while the discussion is shown.
            mPlayerLayout.setVisibility(pos == 1 ? View.VISIBLE : View.INVISIBLE);
            mDiscussLayout.setVisibility(pos == 1 ? View.GONE : View.VISIBLE);
        });
        mPlayerFragment = new LiveWSPlayerFragment();
        // Added before initViewModel starts loading, so the player is in place to receive the play
        // address.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_live_player, mPlayerFragment).commit();
        initViewModel();
    }

    private void initViewModel() {
        // Scoped to this activity, so the same model instance is returned across configuration
        // changes.
        mModel = ViewModelProviders.of(this).get(LiveRefactorModel.class);
        mModel.getPeriodListEntity().observe(this, periodListEntity -> {
            // Like most observers here, ignores a null value.
            if (periodListEntity == null) return;
            mTitleView.setClassName(periodListEntity.getPeriodName());
            mContentView.setStartClasstime(periodListEntity.getStartTime());
        });
        mModel.getConfigStatus().observe(this, baseResp -> {
            if (baseResp == null || baseResp.getStatus() == null) return;
            // Only the status string chooses the branch; a missing status is ignored above.
            switch (baseResp.getStatus()) {
                case "601070003":
                    // 已在其他设备进入课堂：确认后强制登录，取消则离开
                    Mouth.make(this, "sign_out", () -> ConfirmDialog.newInstance("该账号已在直播课中,是否强制登录?", () -> mModel.kickLiveClassOut(), this::finish));
                    break;
                // For this status the server's message is shown and the class is left.
                case "601070006":
                    DarkToast.showLong(this, baseResp.getMessage());
                    finish();
                    break;
                // Any other status only shows the server's message and stays in the class.
                default:
                    DarkToast.showLong(this, baseResp.getMessage());
                    break;
            }
        });
        mModel.getLiveClassIdMutableLiveData().observe(this, liveClassId -> {
            if (liveClassId == null) return;
            // Whether this user has already commented sets the title's comment state before the
            // discussion is set up.
            mTitleView.setIsCommented(mModel.isComment());
            // The discussion needs the signed-in user id from shared preferences, the class id,
            // the fragment manager and its own layout params.
            mDiscussLayout.init(SPUtils.getInstance().getLong("userId"), liveClassId, getSupportFragmentManager(),
                    (ConstraintLayout.LayoutParams) mDiscussLayout.getLayoutParams());
            mDiscussLayout.showDiscuss();
        });
        mModel.getLiveClassSettingVo().observe(this, baseResp -> {
            if (baseResp == null) return;
            if ("success".equals(baseResp.getMessage())) {
                // 老师的直播流，地址换好后由 VideoPathEvent 交给播放器
                mModel.getChainStreamUrl("rtmp://" + baseResp.getResult().getCdnSetting().getSpeakerUrl() + "/dms/" + mModel.getLiveClassId());
            }
        });
        mModel.getLiveClassSceneVo().observe(this, baseResp -> {
            if (baseResp == null) return;
            // A failed or empty scene stops here, so neither living nor warm-up starts from this
            // path; later class events can still start the class.
            if (!"success".equals(baseResp.getMessage()) || baseResp.getResult() == null) {
                DarkToast.showLong(this, "获取历史场景数据失败");
                return;
            }
            mModel.setInitData(true);
            LiveClassScene scene = baseResp.getResult();
            LiveClassScene.ClassDataBean classData = scene.getClassData();
            if (classData != null) {
                // 全体禁言的状态进来就显示在讨论区
                isSpeakAllGranted = classData.isAllowChat();
                mDiscussLayout.setSpeakeGanted(isSpeakAllGranted);
                mModel.setStartTime(classData.getStartTime());
                // 课间休息中进入课堂：倒数休息剩下的时间
                long restLeft = classData.startBreakTime + classData.breakDuration - classData.currentTime;
                // Example: a break that started at 100000 ms and lasts 600000 ms, with the current
                // time at 400000 ms, leaves 300000 ms, shown as 300 seconds; a finished break
                // gives zero or less and no dialog.
                if (restLeft > 0) {
                    showRest((int) (restLeft / 1000));
                }
            }
            // A start time above zero means the class is already running, so the page goes
            // straight to living with that value as the timer start; otherwise an image warm-up is
            // shown if the scene has one.
            if (mModel.getStartTime() > 0) {
                startLiving(mModel.getStartTime());
            } else if (scene.getWarmingupData() != null && "image".equals(scene.getWarmingupData().getPlayType())) {
                // Only the first source of an image warm-up is shown; other play types show
                // nothing here.
                addWarmUp(scene.getWarmingupData().getSources().get(0));
            }
        });
        mModel.getCommentResultVo().observe(this, baseResp -> {
            if (baseResp == null) return;
            if ("success".equals(baseResp.getMessage())) {
                KeyboardUtils.hideSoftInput(this);
                DarkToast.showLong(this, "评论成功");
                // Marking the comment done in both the model and the title keeps later comment
                // buttons in the commented state.
                mModel.setComment(true);
                mTitleView.setIsCommented(true);
                // 退出前的评价提交成功后离开课堂
                if (!"TYPE_LARGE_DIALOG_TITLE".equals(mModel.getDialogType())) finish();
            } else {
                DarkToast.showLong(this, baseResp.getMessage() + ",评论失败");
            }
        });
        // Errors from the model are only logged.
        mModel.getThrowable().observe(this, Timber::e);
        // Device details reach the model before the intent extras, which are the last step of
        // setup.
        mModel.setDeviceDetailInfo(mModel.getDeviceInfo(this));
        mModel.initBundle(getIntent().getExtras());
    }

    /**
     * 上课：显示评价按钮、视频标签和举手按钮，播放老师的直播流
     *
     * @param startedTime 已经上课的时长（毫秒）
     */
    private void startLiving(long startedTime) {
        mContentView.llWaiting.setVisibility(View.GONE);
        mTitleView.setViewStatesIsLiving(true);
        mTitleView.setVideoStartedTime(startedTime);
        // Only the first call marks the course started, sets the live status and switches to the
        // video tab; later calls, such as a class-start event after the scene already started the
        // class, only update the title and try to play.
        if (!mModel.isCourseStarted()) {
            mModel.setCourseStarted(true);
            mModel.setCourseStatus("CUSTOM_STATUS_LIVE");
            mMiddleTitleView.setViewStates(true);
            mMiddleTitleView.setTabAt(1);
        }
        // Playback still waits if the play address has not arrived; the address event calls
        // playTeacher again.
        playTeacher();
    }

    private void showRest(int seconds) {
        ClassRestDialog rest = ClassRestDialog.newInstance();
        rest.setSeconds(seconds);
        // When the rest countdown ends, the teacher's stream is tried again.
        rest.setRestEndListener(this::playTeacher);
        Mouth.make(this, "class_rest", () -> rest);
    }

    /**
     * 课间休息时按返回键
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ExitClassEvent event) {
        // Reuses the title's back button so the same exit confirmation applies as for the back
        // key.
        mTitleView.rlBack.performClick();
    }

    private void playTeacher() {
        // Whichever of the two conditions becomes true last starts playback; each call made while
        // both are true calls startPlay again.
        if (mModel.isCourseStarted() && isVideoPathReady) {
            mPlayerFragment.startPlay();
        }
    }

    private void addWarmUp(String url) {
        // 暖场图片每次重新加入，避免同一图片重复加入容器
        mContentView.removeWarmUp();
        mContentView.addWarmUp(url);
    }

    /**
     * 播放器先收到地址（主线程直接分发），这里排在它之后
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onMessageEvent(VideoPathEvent event) {
        // A path without "success" leaves the flag false, so this event does not start the stream.
        if ("success".equals(event.getPath().optString("message"))) {
            isVideoPathReady = true;
            playTeacher();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        Logger.d(event.getMsg());
        // The class channel is joined only after a successful login; a failed login is only
        // logged.
        if (event.isSuccess) {
            CmsManager.joinChannel();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(JoinChannelEvent event) {
        Logger.d(event.getMsg());
        mDiscussLayout.setIsJoinChannelSuccess(event.isSuccess);
        mMiddleTitleView.isJoinChannelSuccess = event.isSuccess;
        // On a failed join, the forced dialog's action finishes the activity.
        if (!event.isSuccess) {
            Mouth.make(getSupportFragmentManager(), "class_load_failed", () -> ForceConfirmDialog.newInstance("课程加载失败，请重新进入课堂", this::finish));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(IsSpeakGrantedEvent event) {
        // Sticky delivery also hands over an event posted before this subscriber registered;
        // removing it stops the same event from being handed over again.
        CmsManager.removeStickyEvent(event);
        // The per-user grant and the all-chat flag from the scene are passed together.
        mDiscussLayout.setSpeakGrantedAndAll(event.isGranted, isSpeakAllGranted);
        mDiscussLayout.setSpeakeGanted(isSpeakAllGranted);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MemberCountChangedEvent event) {
        mTitleView.setOnlineUserCounts(event.count);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StartWarmupEvent event) {
        // Only image warm-ups are supported; other types show a short toast.
        if ("image".equals(event.getPlayType())) {
            addWarmUp(event.getSources().get(0));
        } else {
            DarkToast.showShort(this, "不支持的暖场资源类型");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StopWarmupEvent event) {
        mContentView.removeWarmUp();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ClsStartEvent event) {
        // Class start clears the warm-up and starts the timer from zero.
        mContentView.removeWarmUp();
        startLiving(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ClsEndEvent event) {
        // The dialog's action returns to the main screen and closes this class.
        ClassOverDialog dialog = ClassOverDialog.newInstance(3, () -> {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        });
        Mouth.make(this, "dialogTag", () -> dialog);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StartSigninEvent event) {
        // The sign-in dialog is built and shown by the presenter from the event.
        mDialogPresenter.showSignDialog(event, getSupportFragmentManager());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserKickEvent event) {
        // A kick shows a forced dialog whose action finishes the activity.
        Mouth.make(getSupportFragmentManager(), "kick_out", () -> ForceConfirmDialog.newInstance("该账号已被其他用户使用，您即将退出课堂", this::finish));
    }

    /**
     * 发言状态变了（被设为发言人或结束发言）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LivingInteractingEvent event) {
        // Both bars read the player fragment's flag, so they change together.
        mTitleView.setIsInSelfSpeaking(mPlayerFragment.isInSelfSpeaking);
        mMiddleTitleView.refreshRightImageState(false, mPlayerFragment.isInSelfSpeaking);
    }

    private HandUpAndSpeakListener mHandUpAndSpeakListener = new HandUpAndSpeakListener() {
        @Override
        public void handUp() {
            // Hand-up, cancel hand-up and cancel-speaking requests are sent through CmsManager.
            CmsManager.sendHandUpMsg();
        }

        @Override
        public void cancalHandUp() {
            CmsManager.sendCancelHandUpMsg();
        }

        @Override
        public void cancleSpeak() {
            CmsManager.sendCancelSpeakingMsg();
        }
    };

    private LiveTitleView.OnLiveTitleButtonClickListener mTitleButtonClickListener = new LiveTitleView.OnLiveTitleButtonClickListener() {
        @Override
        public void showCommentDialog(boolean isCommentFinish) {
            // Comments from the title button are tagged TYPE_LARGE_DIALOG_TITLE, so a successful
            // submit keeps the class open.
            mDialogPresenter.showCommentDialog(false, false, getSupportFragmentManager(),
                    (content, checkedType, isShowDialog) -> mModel.addComment(content, checkedType, "TYPE_LARGE_DIALOG_TITLE"));
        }

        @Override
        public void showConfirmDialog(String str) {
            // Confirming the exit finishes the activity; cancel does nothing.
            mDialogPresenter.showConfirmDialog(getSupportFragmentManager(), new ConfirmExitDialog.ConfirmDialogListener() {
                @Override
                public void confirm() {
                    finish();
                }

                @Override
                public void cancel() {
                }
            }, str);
        }

        @Override
        public void switchScreen(boolean isLandscape) {
        }

        @Override
        public void gotoFeedBack() {
            Intent intent = new Intent(LiveRefactorActivity.this, ComplaintActivity.class);
            // The complaint page receives the course, period, unit and teacher ids from the model
            // under these extra keys.
            intent.putExtra("EXTRA_COURSE_ID", mModel.getCourseId());
            intent.putExtra("EXTRA_PERIOD_ID", mModel.getPeriodId());
            intent.putExtra("EXTRA_UNIT_ID", mModel.getUnitId());
            intent.putExtra("EXTRA_TEACHER_ID", mModel.getTeacherId());
            startActivity(intent);
        }

        @Override
        public void openSetting() {
            showSetting();
        }

        @Override
        public void back() {
        }

        @Override
        public void showCommentBackDialog() {
            // Comments from the back dialog are tagged TYPE_LARGE_DIALOG_BACK, so a successful
            // submit finishes the activity in the comment observer, while exiting without a
            // comment finishes at once.
            mDialogPresenter.showCommentBackDialog(false, getSupportFragmentManager(), new VideoCommentBackDialog.VideoBackDialogCommentClicListener() {
                @Override
                public void sureClick(String text, int level) {
                    mModel.addComment(text, level, "TYPE_LARGE_DIALOG_BACK");
                }

                @Override
                public void finishCurrentActivity() {
                    finish();
                }
            });
        }
    };

    /**
     * 设置：摄像头、前后摄像头、麦克风、声音输出、退出课堂
     */
    private void showSetting() {
        // The panel is created only once, and its listener is attached at that time.
        if (mSettingFragment == null) {
            mSettingFragment = SettingFragment.newInstance();
            mSettingFragment.setSettingFragmentActionListener(new SettingFragment.SettingFragmentActionListener() {
                @Override
                public void back() {
                    mSettingLayout.setVisibility(View.GONE);
                }

                @Override
                public void cameraOn(boolean isOn) {
                    mPlayerFragment.setVideoEnable(isOn);
                }

                @Override
                public void cameraOritation(boolean isBeforeCamera) {
                    // Each call asks the player to switch to the other camera.
                    mPlayerFragment.switchCamera();
                }

                @Override
                public void microPhone(boolean isOn) {
                    mPlayerFragment.setAudioEnable(isOn);
                    // Turning the microphone on restores the speaking state from the player;
                    // turning it off shows the microphone as disabled in the title.
                    if (isOn) {
                        mTitleView.setIsInSelfSpeaking(mPlayerFragment.isInSelfSpeaking);
                    } else {
                        mTitleView.setMicStates(LiveTitleView.MicState.DISABLE);
                    }
                }

                @Override
                public void exitClass() {
                    mSettingLayout.setVisibility(View.GONE);
                    // Settings close first, then the title's back flow decides how to exit.
                    mTitleView.rlBack.performClick();
                }
            });
            // commitAllowingStateLoss lets this run even after the activity state has been saved,
            // at the cost of the transaction not being restored if the activity is recreated.
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_live_setting, mSettingFragment).commitAllowingStateLoss();
        }
        // Later calls only show the existing panel again.
        mSettingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // The back key first closes an open settings panel, and only starts the exit flow when the
        // panel is hidden.
        if (mSettingLayout.getVisibility() == View.VISIBLE) {
            mSettingLayout.setVisibility(View.GONE);
        } else {
            // 发言中、未评价、已评价各有不同的退出确认
            mTitleView.rlBack.performClick();
        }
    }
}
