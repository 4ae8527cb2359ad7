/*
 * Callbacks for the login flow: getting a verify code, showing an image code, logging in, and
 * checking whether basic info is complete. onSuccessLogin receives the whole Retrofit Response,
 * not just the body, so status and headers are available.
 */
package com.evveno.coschoolmobile.newpackage.view;

import com.basemvp.IBaseView;
import com.evveno.coschoolmobile.newpackage.bean.LoginRes;
import com.evveno.coschoolmobile.newpackage.bean.VerifyCodeRes;

import retrofit2.Response;

public interface ILoginView extends IBaseView {
    void onFailGetVerifyCode(String msg); //验证码获取失败

    void onSuccessGetVerifyCode(VerifyCodeRes res); //验证码获取成功

    void showImageVerfityCode(); //显示验证码

    void onSuccessLogin(Response<LoginRes> response);

    void onFailLogin(String msg);//登录失败


    void onSuccessGetCompleteInfoStatus(boolean isComplete);//获取基本信息是否完整成功

    void onFailGetCompleteInfoStatus(String msg);//获取基本信息是否完整失败

}
