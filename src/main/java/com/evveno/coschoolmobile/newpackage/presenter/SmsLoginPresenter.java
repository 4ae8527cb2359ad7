/*
 * Handles SMS-code login. sendLoginSms, smsLogin and getCompleteInfoStatus each pass their request
 * and this presenter to the SmsLoginModel singleton and register the returned value with
 * addDisposable. The model answers through paired success and failure methods that forward
 * unchanged to ISmsLoginView. smsLogin's success carries the whole Retrofit Response of LoginRes,
 * while sending the SMS succeeds with no payload. Nothing here enforces calling sendLoginSms
 * before smsLogin; any such order is left to the view.
 */
package com.evveno.coschoolmobile.newpackage.presenter;

import com.basemvp.BasePresenter;
import com.evveno.coschoolmobile.newpackage.bean.LoginRes;
import com.evveno.coschoolmobile.newpackage.bean.SendLoginSmsReq;
import com.evveno.coschoolmobile.newpackage.bean.SmsLoginReq;
import com.evveno.coschoolmobile.newpackage.model.SmsLoginModel;
import com.evveno.coschoolmobile.newpackage.view.ISmsLoginView;

import retrofit2.Response;

public class SmsLoginPresenter extends BasePresenter<ISmsLoginView> implements ISmsLoginPresenter {
    @Override
    public void getCompleteInfoStatus() {
        addDisposable(SmsLoginModel.getInstance().getCompleteInfoStatus(this));
    }

    @Override
    public void onSuccessGetCompleteInfoStatus(boolean status) {
        // Per the interface contract, true means the profile information is already complete and
        // false means it is not.
        getAttachedView().onSuccessGetCompleteInfoStatus(status);
    }

    @Override
    public void onFailGetCompleteInfoStatus(String msg) {
        getAttachedView().onFailGetCompleteInfoStatus(msg);
    }

    @Override
    public void smsLogin(SmsLoginReq req) {
        addDisposable(SmsLoginModel.getInstance().smsLogin(req,this));
    }

    @Override
    public void onSuccessSmsLogin(Response<LoginRes> response) {
        getAttachedView().onSuccessSmsLogin(response);
    }

    @Override
    public void onFailSmsLogin(String msg) {
        getAttachedView().onFailSmsLogin(msg);
    }

    @Override
    public void sendLoginSms(SendLoginSmsReq req) {
        addDisposable(SmsLoginModel.getInstance().sendLoginSms(req,this));
    }

    @Override
    public void onSuccessSendLoginSms() {
        getAttachedView().onSuccessSendLoginSms();
    }

    @Override
    public void onFailSendLoginSms(String msg) {
        getAttachedView().onFailSendLoginSms(msg);
    }
}
