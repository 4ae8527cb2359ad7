package com.evveno.coschoolmobile.newpackage.presenter;

import com.basemvp.IBasePresenter;
import com.evveno.coschoolmobile.newpackage.bean.LoginRes;
import com.evveno.coschoolmobile.newpackage.bean.SendLoginSmsReq;
import com.evveno.coschoolmobile.newpackage.bean.SmsLoginReq;
import com.evveno.coschoolmobile.newpackage.view.ISmsLoginView;

import retrofit2.Response;

/**
 * Presenter contract for SMS code login. Login success delivers the whole Retrofit Response rather
 * than only the LoginRes body, so headers and status code stay available to the view. A sent SMS
 * code reports success with no payload.
 */
public interface ISmsLoginPresenter extends IBasePresenter<ISmsLoginView> {

    /**
     *获取完善信息的状态
     */
    void getCompleteInfoStatus();

    /**
     *获取完善信息的状态成功
     *@param status true表示已经完善信息， false 表示未完善信息
     */
    void onSuccessGetCompleteInfoStatus(boolean status);

    /**
     * 获取完善信息的状态失败
     * @param msg 提示信息
     */
    void onFailGetCompleteInfoStatus(String msg);

    /**
     * 登录
     * @param req 登录请求
     */
    void smsLogin(SmsLoginReq req);

    /**
     *登录成功
     *@param response 登录返回实体
     */
    void onSuccessSmsLogin(Response<LoginRes> response);

    /**
     *登录失败
     */
    void onFailSmsLogin(String msg);

    /**
     * 发送短信验证码
     * @param req 发送短信验证码实体
     */
    void sendLoginSms(SendLoginSmsReq req);

    /**
     * 发送短信验证码成功
     */
    void onSuccessSendLoginSms();

    /**
     * 发送短信验证码失败
     * @param msg 提示信息
     */
    void onFailSendLoginSms(String msg);

}
