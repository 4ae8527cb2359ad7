/*
 * First step of password recovery: sends an SMS verification code to a mobile number, then submits
 * that number and the code to get a token for the reset screen. A CountDownView tap triggers
 * smsClickListener, which checks connectivity and the number's format, requests the code and, on a
 * success status, starts a 60-second countdown. The next button posts the trimmed number and code
 * and, on a success status, opens ForgetPasswordTwoActivity with the returned result as its token.
 * Both requests run through SchedulerTransformer, and their subscriptions are kept so onDestroy
 * can cancel them.
 */
package com.evveno.coschoolmobile.newpackage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.evveno.coschoolbase.util.NetworkUtil;
import com.evveno.coschoolbase.util.NoConnUtil;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.api.HttpMethods;
import com.evveno.coschoolmobile.newpackage.GlobalConstants;
import com.evveno.coschoolmobile.newpackage.SchedulerTransformer;
import com.evveno.coschoolmobile.newpackage.bean.ForgetPasswordNextReq;
import com.evveno.coschoolmobile.newpackage.bean.ForgetPasswordNextRes;
import com.evveno.coschoolmobile.newpackage.bean.SendSmsReq;
import com.evveno.coschoolmobile.newpackage.bean.SendSmsRes;
import com.evveno.coschoolmobile.newpackage.ui.TitleView;
import com.evveno.coschoolmobile.newpackage.view.CountDownView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ForgetPasswordOneActivity extends AppCompatActivity implements View.OnClickListener {
  EditText etMobile;
  EditText etSmsCode;
  CountDownView countDownView;
  TitleView titleView;
  TextView tvNext;
  /**
   * disposable1 holds the latest SMS-code subscription and disposable2 the latest next-step
   * subscription; each new request overwrites its field.
   */
  Disposable disposable1;
  Disposable disposable2;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_forgetpassword_one);
    initView();
  }

  private void initView() {
    countDownView = (CountDownView) findViewById(R.id.tv_count_time);
    countDownView.setSmsClickListener(smsClickListener);
    etSmsCode = (EditText) findViewById(R.id.et_sms_code);
    etMobile = (EditText) findViewById(R.id.et_mobile);

    titleView = (TitleView) findViewById(R.id.title_view);
    titleView.setTitleText("找回密码", "");
    titleView.showLeft(true);
    titleView.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
      @Override
      public void rlBackClick() {
        finish();
      }

      @Override
      public void rightClick() {

      }
    });
    tvNext = (TextView) findViewById(R.id.tv_next);
    tvNext.setOnClickListener(this);
  }

  /**
   * Called by CountDownView when the user asks for a code.
   */
  public CountDownView.SmsClickListener smsClickListener = new CountDownView.SmsClickListener() {
    @Override
    public void sendSms() {//发送验证码
      // With no connection a dialog is shown and no request is sent.
      if (!NetworkUtil.isConnected(ForgetPasswordOneActivity.this)) {
        NoConnUtil.makeDialog(ForgetPasswordOneActivity.this);
        return;
      }
      // String.matches must cover the whole text, so only an 11-digit number with one of the
      // listed three-digit prefixes passes. The text is not trimmed here, so a leading or trailing
      // space fails the check.
      if (!etMobile.getText().toString().matches("^((13[0-9])|(14[579])|(15[0-9])|(166)|(17[0135|6-8])|(18[0-9])|(19[8-9]))\\d{8}$")) {
        ToastUtils.showShort("手机号码格式不正确");
        return;
      }
      SendSmsReq req = new SendSmsReq();
      req.mobile = etMobile.getText().toString();
      req.bizType = "PASSWORD_RETRIEVE";
      disposable1 = HttpMethods.getInstance().getApiService().getSmsCode(req)
          .compose(SchedulerTransformer.found())
          .subscribe(new Consumer<SendSmsRes>() {
                       @Override
                       public void accept(SendSmsRes sendSmsRes) throws Exception {
                         // The countdown starts only when the status equals the success code; any
                         // other status shows the server's message and starts no countdown.
                         if (sendSmsRes.status.equals(GlobalConstants.SUCCESS_STATUS_CODE)) {
                           ToastUtils.showShort("验证码发送成功");
                           countDownView.startCountDown(60);
                         } else {
                           ToastUtils.showShort(sendSmsRes.message);
                         }
                       }
                     }, new Consumer<Throwable>() {
                       @Override
                       public void accept(Throwable throwable) throws Exception {
                         // Network or parsing errors are shown as the throwable's text.
                         ToastUtils.showShort(throwable.toString());
                       }
                     }
          );
    }
  };


  /**
   * The next button sends the trimmed code and number with no local check; the response status
   * alone decides whether the flow moves on.
   */
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_next://下一步
        ForgetPasswordNextReq req = new ForgetPasswordNextReq();
        req.identifyCode = etSmsCode.getText().toString().trim();
        req.mobile = etMobile.getText().toString().trim();

        disposable2 = HttpMethods.getInstance().getApiService().forgetPasswordNext(req)
            .compose(SchedulerTransformer.found())
            .subscribe(new Consumer<ForgetPasswordNextRes>() {
                         @Override
                         public void accept(ForgetPasswordNextRes forgetPasswordNextRes) throws Exception {
                           if (forgetPasswordNextRes.status.equals(GlobalConstants.SUCCESS_STATUS_CODE)) {
                             Intent intent = new Intent(ForgetPasswordOneActivity.this, ForgetPasswordTwoActivity.class);
                             // The token goes under the key that ForgetPasswordTwoActivity reads
                             // in its onCreate.
                             intent.putExtra(ForgetPasswordTwoActivity.ACTIVETOKEN, forgetPasswordNextRes.result);
                             startActivity(intent);
                           } else {
                             ToastUtils.showShort(forgetPasswordNextRes.message);
                           }
                         }
                       }, new Consumer<Throwable>() {
                         @Override
                         public void accept(Throwable throwable) throws Exception {
                           ToastUtils.showShort(throwable.toString());
                         }
                       }
            );
        break;

    }
  }

  /**
   * Disposing cancels pending subscriptions, so their consumers no longer toast or start an
   * activity after this screen is gone.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (disposable1 != null) {
      disposable1.dispose();
    }
    if (disposable2 != null) {
      disposable2.dispose();
    }
  }
}
