/*
 * Shows a countdown sign-in prompt. The length in seconds comes from the arguments. A
 * CountDownTimer starts when the view is created, writes the remaining seconds to tvTime, and
 * dismisses the dialog when it finishes. Tapping the sign button notifies the listener and
 * dismisses. Every dismissal path goes through onDismiss, which cancels any timer still running.
 */
package com.evveno.coschoolmobile.widget;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.databinding.DialogSignBinding;

/**
 * 直播互动签到提示对话框
 */
public class SignDialog extends BaseDialog {


    private static final String TAG = "SignDialog";
    private static final String ARG_COUNT_DOWN_NUM= "ARG_COUNT_DOWN_NUM";
    /**倒计时时长**/
    private int mCountDownNum;
    private CountDownTimer mCountDownTimer;
    private DialogSignBinding mBinding;
    private OnSignClickListener mOnSignClickListener;

    /**
     * countDownNum is in seconds.
     */
    public static SignDialog newInstance(int countDownNum) {
        Bundle args = new Bundle();
        args.putInt(ARG_COUNT_DOWN_NUM,countDownNum);
        SignDialog fragment = new SignDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments()!=null){
            // Without arguments the count stays 0, giving a timer of 500 ms.
            mCountDownNum = getArguments().getInt(ARG_COUNT_DOWN_NUM);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_sign,container,false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The timer starts only once the binding exists, because onTick writes to it.
        start();
        mBinding.btnSign.setOnClickListener(v -> {
            cancel();
        });
    }

    /**
     * 用户点击后关闭对话框
     */
    public void cancel() {
        if (mOnSignClickListener!=null){
            mOnSignClickListener.click();
        }
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Stops further ticks, so onTick cannot write to the view after the dialog is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.onDismiss(dialog);
    }

    private void start() {
        // The extra 500 ms keeps the integer seconds from dropping early. For a count of 5, the
        // first tick sees 5500 ms and shows 5, the next sees about 4500 ms and shows 4, and so on.
        mCountDownTimer = new CountDownTimer(mCountDownNum * 1000+500, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates toward zero.
                mBinding.tvTime.setText(millisUntilFinished / 1000 + "");
            }

            @Override
            public void onFinish() {
                dismissAllowingStateLoss();
            }
        }.start();
    }

    public interface OnSignClickListener{
        void click();
    }

    public void setOnSignClickListener(OnSignClickListener onSignClickListener) {
        mOnSignClickListener = onSignClickListener;
    }

    /**
     * 签到成功或参数问题取消签到成功
     */
    public void cancelTimer() {
        if (mCountDownTimer!=null){
            mCountDownTimer.onFinish();
        }
    }
}
