/*
 * Callbacks for SMS login: sending the login SMS, logging in, and checking whether basic info is
 * complete; login success receives the full Retrofit Response.
 */
package com.evveno.coschoolmobile.newpackage.view;

import com.basemvp.IBaseView;
import com.evveno.coschoolmobile.newpackage.bean.LoginRes;

import retrofit2.Response;

public interface ISmsLoginView extends IBaseView {
    void onSuccessSendLoginSms();

    void onFailSendLoginSms(String msg);


    void onSuccessSmsLogin(Response<LoginRes> response);

    void onFailSmsLogin(String msg);


    void onSuccessGetCompleteInfoStatus(boolean isComplete);//获取基本信息是否完整成功

    void onFailGetCompleteInfoStatus(String msg);//获取基本信息是否完整失败


}
