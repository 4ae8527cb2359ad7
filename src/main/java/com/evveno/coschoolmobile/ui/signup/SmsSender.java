/*
 * Sends an SMS verification code for either sign-up mode and then counts down sixty seconds in the
 * public seconds field. seconds is -1 while the request is in flight, counts from 60 down to 0
 * after success, and goes back to 0 on failure. The countdown is a chain of delayed Handler
 * messages, each carrying the next value, and it stops when the view model is cleared.
 */
package com.evveno.coschoolmobile.ui.signup;

import android.app.Application;
import android.databinding.ObservableInt;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;

import com.evveno.coschoolbase.domain.core.BaseViewModel;
import com.evveno.coschoolbase.domain.datasource.api.LoginApi;
import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.SendSmsPrs;

import io.reactivex.schedulers.Schedulers;

/**
 * 发短信
 */
public class SmsSender extends BaseViewModel implements Handler.Callback {
    public ObservableInt seconds = new ObservableInt(0);
    private Handler mHandler = new Handler(this);
    private final int MSG_COUNT_DOWN = 200;

    public SmsSender(@NonNull Application application) {
        super(application);
    }

    public void sendSms(String phone, boolean byInvitationCode) {
        // The phone must be 11 digits with one of the allowed leading digit groups. Otherwise a
        // toast is shown and no request is sent.
        String reg = "^((13[0-9])|(14[579])|(15[0-9])|(166)|(17[0135|6-8])|(18[0-9])|(19[8-9]))\\d{8}$";
        if (!phone.matches(reg)) {
            toastShort("请填入正确的手机号！");
            return;
        }
        LoginApi loginApi = RsGenerator.loginWorker(getApplication());
        SendSmsPrs sendSmsPrs = new SendSmsPrs();
        sendSmsPrs.setBizType(byInvitationCode ? "INVITATION_CODE_ACTIVE" : "USER_REGISTER");
        sendSmsPrs.setMobile(phone);
        addDisposable(loginApi.sendSms(sendSmsPrs)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> seconds.set(-1))
                .subscribe(baseResp -> {
                    if (baseResp.okay()) {
                        countDown1Min();
                    } else {
                        seconds.set(0);
                        toastShort(baseResp.getMessage());
                    }
                }, throwable -> {
                    seconds.set(0);
                    toastShort("获取验证码失败！");
                }));
    }

    private void countDown1Min() {
        seconds.set(60);
        sendCountDownMsg(60);
    }

    /**
     * Each message carries the value to show one second later. 60 is set at once, a message with
     * 59 follows after 1000 ms, and so on.
     */
    private void sendCountDownMsg(int seconds) {
        Message message = Message.obtain(mHandler);
        message.what = MSG_COUNT_DOWN;
        message.arg1 = seconds - 1;
        mHandler.sendMessageDelayed(message, 1000);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Drops the pending countdown message, so no tick arrives after the view model is gone.
        mHandler.removeMessages(MSG_COUNT_DOWN);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_COUNT_DOWN) {
            int second = msg.arg1;
            seconds.set(second);
            // The chain stops once 0 is shown, so about 60 seconds pass in total.
            if (second > 0) {
                sendCountDownMsg(second);
            }
        }
        return false;
    }
}
