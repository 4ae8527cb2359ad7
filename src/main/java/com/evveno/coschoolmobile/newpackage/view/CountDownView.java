/*
 * A text view that works as an SMS code button with a per-second countdown. A click is passed on
 * to the registered SmsClickListener. startCountDown shows the remaining seconds on each tick,
 * then restores the resend text and the enabled state when time runs out. stop ends the countdown
 * early with the same result, and the timer is cancelled when the view leaves the window.
 */
package com.evveno.coschoolmobile.newpackage.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.ColorUtils;
import com.evveno.coschoolmobile.R;

public class CountDownView extends android.support.v7.widget.AppCompatTextView {
    Context context;
    CountDownTimer countDownTimer;
    boolean isCountDownTime = false;
    SmsClickListener smsClickListener;

    public CountDownView(Context context) {
        super(context);
        initView(context);
    }

    public void startCountDown(int second) {
        // The duration is second times 1000 in int arithmetic with a one-second tick, so
        // startCountDown(60) runs for 60000 ms; a new call replaces the field without cancelling
        // an earlier timer.
        countDownTimer = new CountDownTimer(second * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so with 59400 ms left the text shows "( 59s
                // )".
                setText("( " + millisUntilFinished / 1000 + "s )");
            }

            @Override
            public void onFinish() {
                setText("重新发送验证码");
                setEnabled(true);
            }
        };
        countDownTimer.start();
    }

    public void stop() {
        setText("重新发送验证码");
        // countDownTimer is only assigned in startCountDown, so stop must be called after it.
        countDownTimer.cancel();
        setEnabled(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops further ticks from calling setText once the view is detached.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDetachedFromWindow();
    }

    private void initView(Context context) {
        setText("获取验证码");
        setTextColor(ColorUtils.getColor(R.color.color_black_8e));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // There is no null check here, so setSmsClickListener must be called before the
                // first click.
                smsClickListener.sendSms();
            }
        });
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public interface SmsClickListener {
        void sendSms();
    }

    public void setSmsClickListener(SmsClickListener smsClickListener) {
        this.smsClickListener = smsClickListener;
    }

}
