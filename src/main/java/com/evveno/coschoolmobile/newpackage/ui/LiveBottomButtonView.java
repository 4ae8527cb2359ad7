/*
 * Bottom control bar of a live-class screen with three buttons: open the discussion, toggle screen
 * orientation, and raise hand or cancel. Clicks arrive in onClick, which changes local flags and
 * forwards to two listeners the host sets: LiveBottomButtonClickListener for orientation and
 * discussion, and HandUpAndSpeakListener for hand-raise and speaking. The orientation toggle asks
 * the host activity for the new orientation and runs setViewStates, which hides the discussion and
 * hand buttons in portrait. Both listeners must be set before any click, because onClick and
 * switchScreen call them without null checks.
 */
package com.evveno.coschoolmobile.newpackage.ui;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.listener.HandUpAndSpeakListener;

public class LiveBottomButtonView extends BaseConstraintLayout implements View.OnClickListener {

    public ImageView ivDiscuss;
    public ImageView ivSwitchScreen;
    public ImageView ivHandUpOrCancleSpeak;
    public RelativeLayout rlRoot;

    LiveBottomButtonClickListener liveBottomButtonClickListener;
    /**
     * Orientation as this view tracks it. The switch button flips it and passes it to
     * switchScreen.
     */
    public boolean isAppLandscape;
    HandUpAndSpeakListener handUpAndSpeakListener;
    /**
     * With isHandAndUp, this is the hand button's state. Speaking takes priority over hand up when
     * choosing both the action and the icon. setIvResource can also overwrite both flags from
     * outside.
     */
    boolean isSelfSpeaking;
    boolean isHandAndUp;
    boolean isLiving;
    boolean isInSelfSpeaking;

    public LiveBottomButtonView(Context context) {
        super(context);
    }

    public LiveBottomButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveBottomButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        ivHandUpOrCancleSpeak = view.findViewById(R.id.iv_hangup_or_canclespeak);
        ivDiscuss = view.findViewById(R.id.iv_discuss);
        ivDiscuss.setOnClickListener(this);
        rlRoot = view.findViewById(R.id.rl_root);
        ivSwitchScreen = view.findViewById(R.id.iv_switch_screen);
        ivSwitchScreen.setOnClickListener(this);
        ivHandUpOrCancleSpeak.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_discuss:
                liveBottomButtonClickListener.showLandscapeDiscuss();
                break;
            case R.id.iv_switch_screen:
                isAppLandscape = !isAppLandscape;
                switchScreen(isAppLandscape);
                break;
            case R.id.iv_hangup_or_canclespeak:
                // Three-way cycle: speaking cancels the speech, hand up withdraws the hand, and
                // idle raises the hand. Each branch leaves the button idle or hand up; only
                // setIvResource can set the speaking state.
                if (isSelfSpeaking) {
                    isSelfSpeaking = false;
                    isHandAndUp = false;
                    handUpAndSpeakListener.cancleSpeak();
                } else if (isHandAndUp) {
                    isSelfSpeaking = false;
                    isHandAndUp = false;
                    handUpAndSpeakListener.cancalHandUp();
                } else {
                    isSelfSpeaking = false;
                    isHandAndUp = true;
                    handUpAndSpeakListener.handUp();
                }
                // Stores the new flags again and redraws the icon to match.
                setIvResource(isSelfSpeaking, isHandAndUp);
                break;
        }
    }

    /**
     * The icon shows the target orientation, not the current one: in landscape it shows the
     * portrait icon. isLiving comes from the last setViewStates call, so after rotating, the hand
     * button stays hidden if the class is not live.
     */
    public void switchScreen(boolean orientionLandscape) {
        if (orientionLandscape) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            ivSwitchScreen.setImageResource(R.drawable.ic_screen_orientation_protrait);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ivSwitchScreen.setImageResource(R.drawable.ic_screen_orientation_landscape);
        }
        setViewStates(orientionLandscape, isLiving);
        liveBottomButtonClickListener.switchScreen(orientionLandscape);
    }


    @Override
    public int getLayoutId() {
        return R.layout.live_bottom_button;
    }

    public void setLiveBottomButtonClickListener(LiveBottomButtonClickListener liveBottomButtonClickListener) {
        this.liveBottomButtonClickListener = liveBottomButtonClickListener;
    }

    /**
     * Discussion is visible only in landscape, and the hand button only in landscape while live.
     * For example, (true, false) shows discussion but hides the hand button.
     */
    public void setViewStates(boolean isLandscape, boolean isLiving) {
        this.isLiving = isLiving;
        if (!isLandscape) {
            ivDiscuss.setVisibility(GONE);
            ivHandUpOrCancleSpeak.setVisibility(GONE);
        } else {
            ivDiscuss.setVisibility(VISIBLE);
            if (isLiving) {
                ivHandUpOrCancleSpeak.setVisibility(VISIBLE);
            } else {
                ivHandUpOrCancleSpeak.setVisibility(GONE);
            }
        }
    }

    /**
     * Icon priority: the cancel-speak icon when speaking, the pressed hand when the hand is up,
     * otherwise the normal hand.
     */
    public void setIvResource(boolean isSelfSpeaking, boolean isHandUp) {
        this.isSelfSpeaking = isSelfSpeaking;
        this.isHandAndUp = isHandUp;
        if (isSelfSpeaking) {
            ivHandUpOrCancleSpeak.setImageResource(R.drawable.ic_cancel_speak);
        } else if (isHandUp) {
            ivHandUpOrCancleSpeak.setImageResource(R.drawable.ic_portrait_handup_p);
        } else {
            ivHandUpOrCancleSpeak.setImageResource(R.drawable.ic_portrait_handup_n);
        }
    }

    public void setHandUpAndSpeakListener(HandUpAndSpeakListener handUpAndSpeakListener) {
        this.handUpAndSpeakListener = handUpAndSpeakListener;
    }

    public void hideView() {
        this.setVisibility(GONE);
    }

    public void showView() {
        this.setVisibility(VISIBLE);
    }

    public interface LiveBottomButtonClickListener {
        void switchScreen(boolean orientionLandscape);

        void showLandscapeDiscuss();
    }
}
