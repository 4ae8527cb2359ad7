/*
 * Builds the title bar of a live class screen from the live_title layout: a title line, an
 * elapsed-time chronometer, a microphone status icon, and back, comment, feedback and settings
 * buttons. The host screen pushes state in through setters: orientation, live status, the comment
 * and speaking flags, the class name and the start time. onClick reads those flags to decide which
 * OnLiveTitleButtonClickListener callback a tap becomes. The view fields are only filled in by
 * initView, so setters that touch views need it to have run first, and the listener and Activity
 * must be set before the buttons are tapped.
 */
package com.evveno.coschoolmobile.newpackage.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.support.annotation.IntDef;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.evveno.coschoolmobile.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LiveTitleView extends BaseConstraintLayout implements View.OnClickListener {
    RelativeLayout rlComment;
    public RelativeLayout rlFeedBack;
    public ImageView ivMicStatus;
    Context context;
    public TextView tvTitle;
    public Chronometer chronometer;
    OnLiveTitleButtonClickListener onLiveTitleButtonClickListener;
    /**
     * True while the screen is landscape. It is set by setViewStatesOrention and cleared by a back
     * tap. It makes back return to portrait instead of leaving the class, and it decides whether
     * the chronometer is visible.
     */
    public  boolean isAppLanscape;
    public  Activity activity;
    public RelativeLayout rlSetting;
    public RelativeLayout rlBack;
    /**
     * Set through setIsCommented. Once true, the comment button only shows a toast, and leaving in
     * portrait skips the comment prompt.
     */
    boolean isCommented;
    public boolean isInSelfSpeaking;
    public String className;
    public LiveTitleView(Context context) {
        super(context);
    }

    public LiveTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_title;
    }

    @Override
    public void initView() {
        rlFeedBack=(RelativeLayout)view.findViewById(R.id.rl_feedback);
        rlFeedBack.setOnClickListener(this);
        rlSetting = (RelativeLayout) view.findViewById(R.id.rl_setting);
        rlSetting.setOnClickListener(this);
        rlComment = (RelativeLayout) view.findViewById(R.id.rl_comment);
        rlComment.setOnClickListener(this);
        ivMicStatus = (ImageView) view.findViewById(R.id.iv_mic_status);
        chronometer = (Chronometer) view.findViewById(R.id.chnt);
        rlBack = (RelativeLayout) view.findViewById(R.id.rl_back);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        rlBack.setOnClickListener(this);
    }

    public LiveTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * Routes each button to a listener callback. Every branch except the already-commented toast
     * calls the listener, so it must be set before the first tap.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_comment:
                if(isCommented) ToastUtils.showShort(R.string.already_comment);
                else onLiveTitleButtonClickListener.showCommentDialog(false);
                break;
            case R.id.rl_back:
                if (isAppLanscape) {//如果横屏
                    // The flag is cleared before switchScreen so the listener receives false, the
                    // new portrait state, and the next back tap takes the portrait path. It uses
                    // the Activity from setActivity to force portrait.
                    isAppLanscape=!isAppLanscape;
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    onLiveTitleButtonClickListener.switchScreen(isAppLanscape);
                } else//竖屏时按下的是返回的情况
                {
                    if (isInSelfSpeaking)//如果在自己发言,显示退出课堂对话框
                        onLiveTitleButtonClickListener.showConfirmDialog(StringUtils.getString(R.string.out_class_inspeaking));
                    else {
                        if (!isCommented) onLiveTitleButtonClickListener.showCommentBackDialog();//如果未评价，显示直播间评论dialog
                        else onLiveTitleButtonClickListener.showConfirmDialog(StringUtils.getString(R.string.out_class));
                    }

                }
                break;
            case R.id.rl_feedback:
                onLiveTitleButtonClickListener.gotoFeedBack();
                break;
            case R.id.rl_setting:
                onLiveTitleButtonClickListener.openSetting();
                break;

        }
    }

    public void setIsCommented(boolean isCommented) {
        this.isCommented = isCommented;
    }

    /**
     * Keeps the name so setOnlineUserCounts can rebuild the title from it later.
     */
    public void setClassName(String className) {
        this.className = className;
        tvTitle.setText(className);
    }

    /**
     * Replaces the title with the str_online_personal_number format, filled with the stored class
     * name and the count. If setClassName was never called, the name argument is null.
     */
    public void setOnlineUserCounts(int counts) {
        tvTitle.setText(StringUtils.getString(R.string.str_online_personal_number, className, counts));
    }

    /**
     * time is how long the video has already run, in milliseconds. The base is set that far back
     * on the elapsed-realtime clock, so for time 90000 the display starts at 01:30 and keeps
     * counting. The chronometer is only shown in landscape.
     */
    public void setVideoStartedTime(long time) {
        if (isAppLanscape)
            chronometer.setVisibility(VISIBLE);
        else
            chronometer.setVisibility(GONE);
        chronometer.setBase(SystemClock.elapsedRealtime()-time);
        chronometer.start();
    }


    @MicState
    public void setMicStates(int states) {
        // Any value other than the four MicState constants leaves the icon unchanged.
        switch (states) {
            case MicState.AVAILABLE:
                ivMicStatus.setImageResource(R.drawable.ic_mic_state_available);
                break;
            case MicState.UNAVAILABLE:
                ivMicStatus.setImageResource(R.drawable.ic_mic_state_unavailable);
                break;
            case MicState.DISABLE:
                ivMicStatus.setImageResource(R.drawable.ic_mic_state_disable);
                break;
            case MicState.USING:
                ivMicStatus.setImageResource(R.drawable.ic_mic_state_using);
                break;
        }
    }

    public void setOnLiveTitleButtonClickListener(OnLiveTitleButtonClickListener onLiveTitleButtonClickListener) {
        this.onLiveTitleButtonClickListener = onLiveTitleButtonClickListener;
    }


    /**
     * Source-only IntDef, so lint can check that callers pass one of these four constants while
     * nothing of it remains at runtime.
     */
    @IntDef({MicState.AVAILABLE, MicState.UNAVAILABLE, MicState.DISABLE, MicState.USING})
    @Retention(RetentionPolicy.SOURCE)
    public @interface MicState {
        int AVAILABLE = 0;//上麦可用
        int UNAVAILABLE = 1;//上麦不可用
        int DISABLE = 2;//麦克风被禁用
        int USING = 3;//麦克风正在使用
    }

    /**
     * Portrait hides the chronometer and the feedback button. Landscape shows both and, when no
     * live session is running, overwrites the chronometer text with a not-started notice.
     */
    public void setViewStatesOrention(boolean isAppLanscape, boolean isLiving) {
        this.isAppLanscape = isAppLanscape;
        if (!isAppLanscape) {
            chronometer.setVisibility(GONE);
            rlFeedBack.setVisibility(GONE);
        } else {
            chronometer.setVisibility(VISIBLE);
            rlFeedBack.setVisibility(VISIBLE);
            if (isLiving) return;//直播中
            else  chronometer.setText("直播未开始");
        }
    }

    public void setViewStatesIsLiving(boolean isLiving) {
        if (isLiving) {//如果正在直播
            rlComment.setVisibility(VISIBLE);
        }
        else
        { rlComment.setVisibility(GONE);
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Besides storing the flag read by the back button, switches the mic icon to USING or back to
     * AVAILABLE.
     */
    public void setIsInSelfSpeaking(boolean isInSelfSpeaking) {
        this.isInSelfSpeaking = isInSelfSpeaking;
        if (isInSelfSpeaking)
            setMicStates(MicState.USING);
        else
            setMicStates(MicState.AVAILABLE);
    }

    /**
     * Same effect as setViewStatesIsLiving: the comment button is visible only while live.
     */
    public void setIsLiving(boolean isLiving) {
        if (isLiving) {//如果正在直播
            rlComment.setVisibility(VISIBLE);
        }
        else
        { rlComment.setVisibility(GONE);
        }
    }

    public interface OnLiveTitleButtonClickListener {
        void showCommentDialog(boolean isCommentFinish);

        void showConfirmDialog(String str);

        void switchScreen(boolean isLandscape);
        void gotoFeedBack();
        void openSetting();
        void back();
        void showCommentBackDialog();
    }
}
