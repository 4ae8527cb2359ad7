/*
 * Shows a countdown as minutes and seconds. It is driven by a Handler that posts itself a message
 * every second. setTotalTime sets the remaining seconds and the seconds already used, and draws
 * the starting text. startTimeCount begins the chain, and each tick calls updateTime. updateTime
 * moves one second from remaining to used and redraws. At zero it stops the chain and calls the
 * end listener, so that listener must be set before the countdown runs out. stopTimeCount ends the
 * chain at any time.
 */
package com.evveno.coschoolmobile.newpackage.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * <p>
 * Description : 自定义倒计时 View
 */
public class CustomTimeView extends AppCompatTextView {
    private CustomTimeView customTimeView;
    private Context context;
    int hour = 0;
    int minute = 0;
    int second = 0;
    int totalTime = 0;//总时间
    int usedTime = 0;//已经使用时间

    EndTimeListener endTimeListener;//倒计时结束监听器

    public interface EndTimeListener{
        void end();
    }
    /**
     * 倒计时handler
     */
    private TimeHandler timeHandler = new TimeHandler();

    public CustomTimeView(Context context) {
        super(context);
        init(context);
    }

    public CustomTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * Splits the total seconds into minute and second, with minutes not capped at 59. For example,
     * 125 gives 2 and 5 and shows "02:05", and 6000 shows "100:00". It does not start the
     * countdown.
     */
    public void setTotalTime(int totalTime,int usedTime) {
        this.totalTime = totalTime;
        this.usedTime = usedTime;
        if(totalTime >=60){
            minute = totalTime/60;
        }else minute = 0;
        second = totalTime%60;
        String minuteStr = "";
        if(minute<10){
            minuteStr = minuteStr+"0"+minute+":";
        }else{
            minuteStr = minuteStr + minute+":";
        }
        String secondStr = "";
        if(second < 10){
            secondStr = secondStr + "0" + second;
        }else{
            secondStr = secondStr + second;
        }
        customTimeView.setText(minuteStr+secondStr);
    }

    private void init(Context context) {
        customTimeView = this;
        this.context = context;
    }



    /**
     * 开始倒计时
     */
    public void startTimeCount() {
        // The new thread only posts the first delayed message, which goes to the Looper the
        // handler was bound to when this view was created, so updateTime runs on that thread.
        // Calling this again before stopping adds a second message chain.
        new Thread(new Runnable() {
                @Override
                public void run() {
                    timeHandler.startScheduleUpdate();
                }
            }
        ).start();
    }

    /**
     * 停止倒计时
     */
    public void stopTimeCount(){
        timeHandler.stopScheduleUpdate();
    }

    /**
     * Runs once per tick. The minute and second fields count down independently of totalTime,
     * borrowing 59 seconds from a minute when the seconds reach zero. For example, 01:00 becomes
     * 00:59. The end check uses totalTime, so the listener fires on the tick that takes it below
     * 1.
     */
    public void updateTime(){
        totalTime--;
        usedTime++;
        String minuteStr = "";
        String secondStr = "";
        if(second>0){
            second--;
        }else if(minute >0){
            minute --;
            second = 59;
        }else{
            minute = 0;
            second = 0;
        }
        if(minute<10){
            minuteStr = minuteStr + "0" + minute +":";
        }else{
            minuteStr = minuteStr + minute +":";
        }
        if(second<10){
            secondStr = secondStr +"0" + second;
        }else {
            secondStr = secondStr + second;
        }
        customTimeView.setText(minuteStr + secondStr);
        if(totalTime < 1){
            stopTimeCount();
            endTimeListener.end();
        }
    }

    /**
     * Formats used seconds as minutes and seconds, for example 125 gives "2分5秒".
     */
    public String getUsedTimeStr(){
        return (usedTime/60 + "分"+usedTime%60 +"秒");
    }
    public int getUsedTime(){
       return usedTime;
    }

    /**
     * 定时器
     */
    private class TimeHandler extends Handler {
        private boolean mStopped;

        /**
         * 定时器开始的入口
         */
        public void startScheduleUpdate() {
            mStopped = false;
            post();
        }

        /**
         * 每次收到消息更新一次倒计时
         *
         * @param message 消息
         */
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // The flag stops a message that was already being handled when stopScheduleUpdate ran
            // from scheduling another.
            if (!mStopped) {
                updateTime();
                post();
            }
        }

        /**
         * 一秒后发送下一次更新消息
         */
        private void post() {
            // obtainMessage() gives a message with what equal to 0, which is the code
            // removeMessages(0) in stopScheduleUpdate clears.
            sendMessageDelayed(obtainMessage(), 1000);
        }

        /**
         * 停止更新
         */
        public void stopScheduleUpdate() {
            mStopped = true;
            // Removes every pending tick with what equal to 0, so all running chains stop
            // together.
            removeMessages(0);
        }
    }

    public void setEndTimeListener(EndTimeListener endTimeListener) {
        this.endTimeListener = endTimeListener;
    }
}
