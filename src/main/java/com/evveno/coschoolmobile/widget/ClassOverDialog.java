/*
 * Shows a countdown that ends with leaving the class, either when the timer runs out or when the
 * back button is tapped; leave cancels the timer, dismisses the dialog, then calls the
 * OnLeaveListener. The count is kept in the fragment arguments so it survives recreation, while
 * the listener is a plain field that onAttach fills with a go-home action if recreation lost it.
 * Any dismissal also cancels the timer.
 */
package com.evveno.coschoolmobile.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.databinding.DialogClassOverBinding;
import com.evveno.coschoolmobile.ui.main.MainActivity;

/**
 * 下课提示框：倒计时结束或点返回按钮时离开课堂
 */
public class ClassOverDialog extends BaseDialog {

    private static final String ARG_COUNT_DOWN_NUM = "ARG_COUNT_DOWN_NUM";
    /**倒计时时长（秒）**/
    private int mCountDownNum;
    private CountDownTimer mCountDownTimer;
    private DialogClassOverBinding mBinding;
    private OnLeaveListener mOnLeaveListener;

    public static ClassOverDialog newInstance(int countDownNum, OnLeaveListener onLeaveListener) {
        Bundle args = new Bundle();
        args.putInt(ARG_COUNT_DOWN_NUM, countDownNum);
        ClassOverDialog fragment = new ClassOverDialog();
        fragment.setArguments(args);
        // The listener is not in the arguments, so it is lost when the system recreates the
        // fragment; onAttach covers that case.
        fragment.mOnLeaveListener = onLeaveListener;
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // 重建后监听器丢失时，与各宿主一样回到首页并关闭课堂
        if (mOnLeaveListener == null && context instanceof Activity) {
            Activity activity = (Activity) context;
            // Captures the attaching activity, so leaving opens MainActivity and finishes that
            // activity.
            mOnLeaveListener = () -> {
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
            };
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.Theme_AppCompat_Dialog);
        // The class is over, so the only way on is to leave.
        setCancelable(false);
        // Read from the arguments on every create, so a recreated dialog counts down from the same
        // number.
        mCountDownNum = getArguments().getInt(ARG_COUNT_DOWN_NUM);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_class_over, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding.tvCountNum.setText(String.valueOf(mCountDownNum));
        mBinding.btnBack.setOnClickListener(v -> leave());
        // The extra 500 ms lets the first tick show the full count: 3 shows 3, 2, 1, then leaves.
        mCountDownTimer = new CountDownTimer(mCountDownNum * 1000 + 500, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mBinding.tvCountNum.setText(String.valueOf(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                leave();
            }
        }.start();
    }

    private void leave() {
        // Nulling the timer means that whichever of leave and onDismiss runs second finds nothing
        // to cancel.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        // The dialog is dismissed before the listener runs, so it is already gone when the host
        // navigates or finishes.
        dismissAllowingStateLoss();
        if (mOnLeaveListener != null) {
            mOnLeaveListener.onLeave();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Covers dismissals that do not go through leave, so the timer cannot reach onFinish and
        // call leave after the dialog has closed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.onDismiss(dialog);
    }

    public interface OnLeaveListener {
        void onLeave();
    }
}
