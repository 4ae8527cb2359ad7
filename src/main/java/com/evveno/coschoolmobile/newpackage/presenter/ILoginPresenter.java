/*
 * Declares the login screen flow for an ILoginView: fetching a verification code, logging in and
 * asking whether the user's information is complete, each with its own success and failure
 * callback, plus a general onFail.
 */
package com.evveno.coschoolmobile.newpackage.presenter;

import com.basemvp.IBasePresenter;
import com.evveno.coschoolmobile.newpackage.bean.LoginReq;
import com.evveno.coschoolmobile.newpackage.bean.LoginRes;
import com.evveno.coschoolmobile.newpackage.bean.VerifyCodeReq;
import com.evveno.coschoolmobile.newpackage.bean.VerifyCodeRes;
import com.evveno.coschoolmobile.newpackage.view.ILoginView;

import retrofit2.Response;

public interface ILoginPresenter extends IBasePresenter<ILoginView> {

    void fetchVerifyCode(VerifyCodeReq req);

    void login(LoginReq loginReq);

    void getCompleteInfoStatus();

    void showImageVerfityCode();

    void onFail(String error);

    void onSuccessGetCompleteInfoStatus(boolean isComplete);

    void onFailGetCompleteInfoStatus(String error);

    /**
     * Receives the whole Retrofit Response instead of only the body, so the status code and
     * headers stay available.
     */
    void onSuccessLogin(Response<LoginRes> response);

    void onFailLogin(String error);

    void onSuccessGetVerifyCode(VerifyCodeRes verifyCodeRes);

    void onFailGetVerifyCode(String error);


}
