/*
 * Counts down minutes and seconds shown as four single-digit text views. setSeconds or setMinutes
 * splits the start value into digits. startCountDown makes the inner Handler send itself a message
 * every second, and each message calls updateTime to decrement the digits until 00:00, when
 * mStopped is set and the end listener is called. Detaching from the window removes pending
 * messages and records whether a tick was pending, so that reattaching restarts the loop.
 */
package com.evveno.coschoolmobile.newpackage.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evveno.coschoolmobile.R;

public class ClockView extends ConstraintLayout {
    private TimeHandler timeHandler;
    int minutes;
    int minuteTen;
    int minuteUnit;
    int seconds;
    int secondTen;
    int secondUnit;
    TextView tvMinuteTen;
    TextView tvMinuteUnit;
    TextView tvSecondTen;
    TextView tvSecondUnit;
    /**
     * Checked by the handler before each tick; once true, no further message is scheduled.
     */
    boolean mStopped;
    /**
     * True when a tick was pending at detach, telling onAttachedToWindow to resume the countdown.
     */
    private boolean mPausedOnDetach;
    View view;
    ClassRestDialog.RestEndListener restEndListener;

    public ClockView(Context context) {
        super(context);
        initView(context);
        // The no-argument Handler binds to the Looper of the constructing thread, normally the UI
        // thread, so ticks run where the text views may be updated.
        timeHandler = new TimeHandler();
    }

    public ClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        timeHandler = new TimeHandler();
    }

    public ClockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        timeHandler = new TimeHandler();
    }


    public void initView(Context context) {
        view = LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        tvMinuteTen = view.findViewById(R.id.tv_minute_ten);
        tvMinuteUnit = view.findViewById(R.id.tv_minute_unit);
        tvSecondTen = view.findViewById(R.id.tv_second_ten);
        tvSecondUnit = view.findViewById(R.id.tv_second_unit);
    }

    /**
     * Splits a total into digits: 754 seconds gives minutes 12 and seconds 34, shown as 1 2 : 3 4.
     * Minutes above 99 put minutes/10 into the single tens view, so 6000 seconds shows 10 there
     * and 0 in the unit view.
     */
    public void setSeconds(int seconds) {
        this.minutes = seconds / 60;
        this.seconds = seconds % 60;
        if (minutes > 9) {
            this.minuteTen = minutes / 10;
        } else {
            this.minuteTen = 0;
        }
        this.minuteUnit = minutes % 10;
        if (this.seconds > 9) {
            this.secondTen = this.seconds / 10;
        } else {
            this.secondTen = 0;
        }
        this.secondUnit = this.seconds % 10;
        tvMinuteTen.setText(minuteTen + "");
        tvMinuteUnit.setText(minuteUnit + "");
        tvSecondTen.setText(secondTen + "");
        tvSecondUnit.setText(secondUnit + "");
    }

    /**
     * Sets a whole-minute start: setMinutes(15) shows 1 5 : 0 0. Here the seconds field holds the
     * total in seconds, whereas setSeconds stores only the remainder. For a negative value both
     * fields are still written, but the digits and text views stay unchanged.
     */
    public void setMinutes(int minutes) {
        this.minutes = minutes;
        this.seconds = minutes * 60;
        if(minutes<0)
            return;
        if (minutes > 9) {
            this.minuteTen = minutes / 10;
        } else {
            this.minuteTen = 0;
        }
        this.minuteUnit = minutes % 10;
        this.secondTen = 0;
        this.secondUnit = 0;
        tvMinuteTen.setText(minuteTen + "");
        tvMinuteUnit.setText(minuteUnit + "");
        tvSecondTen.setText(secondTen + "");
        tvSecondUnit.setText(secondUnit + "");
    }

    public void startCountDown() {
        timeHandler.startScheduleUpdate();

    }

    /**
     * One tick with borrowing: 10:00 becomes 09:59, and 01:00 becomes 00:59. A tick at 00:00 keeps
     * every digit at zero and sets mStopped, which ends the loop, and ends the rest.
     */
    public void updateTime() {
        if (secondUnit > 0) {
            secondUnit--;
        } else {
            if (secondTen > 0) {
                secondTen--;
                secondUnit = 9;
            } else {
                if (minuteUnit > 0) {
                    minuteUnit--;
                    secondTen = 5;
                    secondUnit = 9;
                } else {
                    if (minuteTen > 0) {
                        minuteTen--;
                        minuteUnit = 9;
                        secondTen = 5;
                        secondUnit = 9;
                    } else {
                        minuteTen = 0;
                        minuteUnit = 0;
                        secondTen = 0;
                        secondUnit = 0;
                        mStopped = true;
                        // Called without a null check, so setRestEndListener must be called before
                        // the countdown reaches zero.
                        restEndListener.end();
                    }
                }
            }
        }
        tvMinuteTen.setText(minuteTen + "");
        tvMinuteUnit.setText(minuteUnit + "");
        tvSecondTen.setText(secondTen + "");
        tvSecondUnit.setText(secondUnit + "");
    }

    private class TimeHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A message arriving after mStopped is set does nothing and schedules nothing.
            if (!mStopped) {
                updateTime();
                // Rescheduling after the update makes ticks one second apart plus the time spent
                // in updateTime.
                post();
            }
        }

        public void startScheduleUpdate() {
            // Each call starts one more message chain, so it should be called once per countdown.
            // ClassRestDialog calls it once in initView, and onAttachedToWindow calls it only
            // after detach has removed all messages.
            mStopped = false;
            post();
        }

        private void post() {
            // obtainMessage() gives what 0, which is the value onDetachedFromWindow checks with
            // hasMessages(0).
            sendMessageDelayed(obtainMessage(), 1000);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mPausedOnDetach) {
            mPausedOnDetach = false;
            timeHandler.startScheduleUpdate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Read before the removal below, because the removal clears the pending message that marks
        // the countdown as running. A stopped clock has no pending message, so it stays stopped
        // after reattach.
        mPausedOnDetach = timeHandler.hasMessages(0);
        timeHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    public void setRestEndListener(ClassRestDialog.RestEndListener restEndListener) {
        this.restEndListener = restEndListener;
    }

    public int getLayoutId() {
        return R.layout.clock_view;
    }
}
