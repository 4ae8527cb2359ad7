/*
 * Cycles notice texts through a TextSwitcher, animating one single-line, ellipsized line out and
 * the next in on a fixed period, and reports the shown notice's content on tap. setNoticeList
 * supplies entries, setTextStillTime starts a Timer whose task posts message 1 to mHandler, and
 * the handler advances index and calls setText on its own thread. stopCycle cancels that Timer.
 */
package com.evveno.coschoolmobile.newpackage.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.blankj.utilcode.util.ColorUtils;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.bean.GetNoticeRes;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TextSwitchView extends TextSwitcher implements ViewSwitcher.ViewFactory,View.OnClickListener{
    // 定义全局变量，是头部索引
    private int index = 0;
    private Context context;
    public List<GetNoticeRes.ResultBean> noticeList = new ArrayList<>();
    NoticeItemClickListener noticeItemClickListener;

    public void setNoticeList(List<GetNoticeRes.ResultBean> noticeList) {
        this.noticeList = noticeList;
    }

    public TextSwitchView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public TextSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * 设置显示的文本样式等。
     */
    @Override
    public View makeView() {
        TextView tv = new TextView(context);
        //设置对齐方式
        tv.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        tv.setGravity(Gravity.CENTER_VERTICAL);
        //设置最大显示行数
        tv.setMaxLines(1);
        //设置文本溢出时显示省略号
        tv.setEllipsize(TextUtils.TruncateAt.END);
        //设置字体颜色及大小
        tv.setTextColor(ColorUtils.getColor(R.color.color_black_33));
        // 改变字体显示大小
        tv.setTextSize(13);
        return tv;
    }

    /**
     * 初始化进来及切换文字时的动画设置
     */
    private void init() {
        Animation animation_in = AnimationUtils.loadAnimation(context, R.anim.in_animation);
        setInAnimation(animation_in);
        Animation animation_out = AnimationUtils.loadAnimation(context, R.anim.out_animation);
        setOutAnimation(animation_out);
        setFactory(this);
        setOnClickListener(this);
    }

    /**
     * Wraps past the end back to the start: with 3 notices, index 2 gives 3, which becomes 0; with
     * 1 notice it stays 0.
     */
    private int next() {
        int i = index + 1;
        if (i > noticeList.size() - 1) {
            i = i - noticeList.size();
        }
        return i;
    }

    private Timer timer;
    /**
     * Each call replaces the timer field, so stopCycle can cancel only the latest Timer; stop
     * before starting again.
     */
    public void setTextStillTime(long time) {
        timer = new Timer();
        // Fires after 1 ms, then every time ms, on the Timer's own thread.
        timer.scheduleAtFixedRate(new MyTask(), 1, time);
    }

    /**
     * 定时器
     */
    private class MyTask extends TimerTask {

        @Override
        public void run() {
            // Runs on the Timer thread, so it only posts a message and leaves the view change to
            // mHandler.
            mHandler.sendEmptyMessage(1);
        }

    }

    /**
     * The no-argument Handler binds to the Looper of the thread constructing the view, which is
     * where setText then runs.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // index moves before updateText, so the first tick, 1 ms after start, already
                // switches from entry 0 to entry 1.
                index = next();
                updateText();
            }
            super.handleMessage(msg);
        }
    };

    public void setNoticeItemClickListener(NoticeItemClickListener noticeItemClickListener) {
        this.noticeItemClickListener = noticeItemClickListener;
    }

    public interface NoticeItemClickListener {
        void click(String text);
    }

    @Override
    public void onClick(View v) {
        // Reports the entry at index, the one last shown by the handler, or entry 0 before the
        // first tick; the listener must be set.
        noticeItemClickListener.click(noticeList.get(index).content);
    }

    private void updateText() {
        setText(noticeList.get(index).content);
    }

    public void stopCycle() {
        // When the list is null or has at most one entry, cancels any started timer and returns.
        if(noticeList == null || noticeList.size() <= 1) {
            if (timer != null) {
                timer.cancel();
            }
            return;
        }
        // With two or more notices, setTextStillTime must have created the timer before this is
        // called.
        timer.cancel();
    }
}
