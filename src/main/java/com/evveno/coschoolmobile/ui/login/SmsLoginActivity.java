/*
 * SMS-code login screen: it checks the phone number, asks the view model to send a code, runs a
 * 60-second resend countdown through a Handler, and logs in with the number and the code. The
 * login result is handled by LoginPailObserver. The binding's seconds value drives the send
 * button: -1 while sending is unavailable, 0 when it is allowed, and a positive count during the
 * countdown. Watchers on both input fields re-evaluate that value and the login button.
 */
package com.evveno.coschoolmobile.ui.login;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.evveno.coschoolbase.domain.datasource.api.core.BaseResp;
import com.evveno.coschoolbase.util.NetworkUtil;
import com.evveno.coschoolbase.util.NoConnUtil;
import com.evveno.coschoolbase.util.SimpleTextWatcher;
import com.evveno.coschoolbase.util.SpUtils;
import com.evveno.coschoolbase.util.WindowUtils;
import com.evveno.coschoolbase.viewmodels.SmsLoginViewModel;
import com.evveno.coschoolbase.widget.DarkToast;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.databinding.ActivitySmsLoginBinding;
import com.evveno.coschoolmobile.ui.common.AncestorActivity;

/**
 * 短信验证码登录
 */
public class SmsLoginActivity extends AncestorActivity implements Handler.Callback {

    /**
     * The what code that marks countdown messages for handleMessage.
     */
    private static final int MSG_COUNT_DOWN = 110;

    private SmsLoginViewModel mSmsLoginVm;

    private ActivitySmsLoginBinding mBinding;

    private Handler mHandler;

    /**
     * True only between the LOADING emission of a send request and its next result, so input
     * changes cannot re-enable sending in between.
     */
    private boolean mSendingSms;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowUtils.setStatusBarNoColor(this);
        WindowUtils.statusBarLightMode(this);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_sms_login);
        // Created on the main thread in onCreate, so the messages are delivered to handleMessage
        // on that thread.
        mHandler = new Handler(this);

        mSmsLoginVm = ViewModelProviders.of(this).get(SmsLoginViewModel.class);
        observeSendSms();
        observeLogin();
        showLastRegisterName();
        listenInput();
    }

    private void observeSendSms() {
        mSmsLoginVm.sendSmsLd().observe(this, pail -> {
            if (pail == null) return;
            BaseResp data = pail.data;
            // Cleared on every result and set again only in the LOADING case.
            mSendingSms = false;
            switch (pail.status) {
                case LOADING:
                    mSendingSms = true;
                    // seconds: -1 表示正在获取，不可点击
                    mBinding.setSeconds(-1);
                    break;
                case ERROR:
                    mBinding.setSeconds(0);
                    DarkToast.showShort(this, "获取验证码失败！");
                    break;
                case SUCCESS:
                    // A successful send starts the countdown instead of re-enabling the button.
                    countDown1Min();
                    break;
                case OTHER:
                    mBinding.setSeconds(0);
                    // OTHER shows the server's own message taken from the response body.
                    DarkToast.showShort(this, data.getMessage());
                    break;
            }
        });
    }

    private void observeLogin() {
        // Only saveRegisterName is overridden; the other callbacks keep the no-ops from
        // SimpleCallback, so token, bind-account and verify-code requests have no screen-specific
        // effect here.
        mSmsLoginVm.loginResultLd().observe(this, new LoginPailObserver(this, new LoginPailObserver.SimpleCallback() {
            @Override
            public void saveRegisterName() {
                final String registerName = mBinding.registerNameEt.getText().toString();
                if (!TextUtils.isEmpty(registerName)) {
                    SpUtils.putString(SmsLoginActivity.this, "registerName", registerName);
                }
            }
        }));
    }

    public void onSmsLoginClick(View view) {
        if (!NetworkUtil.isConnected(this)) {
            NoConnUtil.makeDialog(this);
            return;
        }
        // The number must match the pattern below, a listed three-digit prefix followed by eight
        // digits for eleven in all, before any request is made.
        final String number = mBinding.registerNameEt.getText().toString();
        // 校验手机号码格式
        if (!number.matches("^((13[0-9])|(14[579])|(15[0-9])|(166)|(17[0135|6-8])|(18[0-9])|(19[8-9]))\\d{8}$")) {
            DarkToast.showShort(this, "手机号码格式不正确");
            return;
        }
        // The code is sent as typed; the login button already requires it to be 6 characters long.
        mSmsLoginVm.smsLogin(number, mBinding.smsCodeEt.getText().toString());
    }

    public void onPasswordLoginClick(View view) {
        // Returns to the password login screen, which started this one without finishing.
        finish();
    }

    public void onSendCodeClick(View view) {
        if (!NetworkUtil.isConnected(this)) {
            NoConnUtil.makeDialog(this);
            return;
        }
        final String number = mBinding.registerNameEt.getText().toString();
        // Same number check as onSmsLoginClick, so a code is never requested for a malformed
        // number.
        if (!number.matches("^((13[0-9])|(14[579])|(15[0-9])|(166)|(17[0135|6-8])|(18[0-9])|(19[8-9]))\\d{8}$")) {
            DarkToast.showShort(this, "手机号码格式不正确");
            return;
        }
        mSmsLoginVm.sendSms(number);
    }

    /** 开始重新获取验证码前的一分钟倒计时 */
    private void countDown1Min() {
        // 60 is shown at once; the first message, a second later, shows 59.
        mBinding.setSeconds(60);
        sendCountDownMsg(60);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Each message carries the value to show, and a positive value schedules the next one, so
        // 60 steps down to 0 over 60 seconds and stops there.
        if (msg.what == MSG_COUNT_DOWN) {
            int seconds = msg.arg1;
            mBinding.setSeconds(seconds);
            if (seconds > 0) {
                sendCountDownMsg(seconds);
            }
        }
        // Returning false lets the Handler go on to its own handleMessage after this one.
        return false;
    }

    private void sendCountDownMsg(int seconds) {
        final Message secondLeftMsg = Message.obtain(mHandler);
        secondLeftMsg.what = MSG_COUNT_DOWN;
        // arg1 holds the next value to show, one below the current one.
        secondLeftMsg.arg1 = seconds - 1;
        mHandler.sendMessageDelayed(secondLeftMsg, 1000);
    }

    private void showLastRegisterName() {
        final String registerName = mSmsLoginVm.getLastRegisterName();
        mBinding.registerNameEt.setText(registerName);
    }

    @Override
    public boolean needListenKickOut() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // Removing the pending countdown messages keeps them from updating the binding after
        // destruction.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Only the number and code fields are watched; there is no password on this screen.
     */
    private void listenInput() {
        TextWatcher textWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                enableLoginBtnConditionally();
            }
        };
        mBinding.registerNameEt.addTextChangedListener(textWatcher);
        mBinding.smsCodeEt.addTextChangedListener(textWatcher);
    }

    private void enableLoginBtnConditionally() {
        int seconds = mBinding.getSeconds();
        // This runs only when no countdown or code request is active. An 11-digit number sets 0,
        // enabling the send button, and anything else sets -1. During a countdown or request the
        // value is left alone.
        if (seconds <= 0 && !mSendingSms) {
            if (mBinding.registerNameEt.length() == 11) {
                mBinding.setSeconds(0);
            } else {
                mBinding.setSeconds(-1);
            }
        }
        // Login needs exactly 11 number characters and 6 code characters, whatever state the
        // countdown is in.
        mBinding.setEnableLogin(mBinding.smsCodeEt.length() == 6 && mBinding.registerNameEt.length() == 11);
    }

}
