package com.evveno.coschoolbase.domain.datasource.api;

import com.evveno.coschoolbase.domain.datasource.api.core.ApiResp;
import com.evveno.coschoolbase.domain.datasource.api.core.BaseResp;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.CheckNewVersionPrs;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.LoginInfo;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.SendSmsPrs;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.SmsLoginInfo;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.ThirdLoginPrs;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.VerifyCodePrs;
import com.evveno.coschoolbase.domain.datasource.api.response.CheckNewVersion;
import com.evveno.coschoolbase.domain.datasource.api.response.Login;
import com.evveno.coschoolbase.domain.datasource.api.response.VerifyCode;
import com.evveno.coschoolbase.vo.PenguinAuthInfo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 登录相关的api
 */
public interface LoginApi {

    /**
     * 登录
     * @param loginInfo  LoginInfo
     * @return Login
     */
    @POST("m/v1/cms/user/login")
    Observable<Response<ApiResp<Login>>> login(@Body LoginInfo loginInfo);

    /**
     * 验证码登录
     *
     * @param smsLoginInfo  SmsLoginInfo
     * @return Login
     */
    @POST("m/v1/cms/user/sms/login")
    Observable<Response<ApiResp<Login>>> smsLogin(@Body SmsLoginInfo smsLoginInfo);

    /**
     * 发送验证码
     *
     * @param sendSmsPrs SendSmsPrs
     * @return BaseResp
     */
    @POST("m/v1/cms/sms/login/send")
    Observable<BaseResp> sendSms(@Body SendSmsPrs sendSmsPrs);


    /**
     * 验证码
     *
     * @param verifyCodePrs VerifyCodePrs
     * @return VerifyCode
     */
    @POST("m/v1/cms/imageverifycode/get")
    Observable<ApiResp<VerifyCode>> fetchVerifyCode(@Body VerifyCodePrs verifyCodePrs);

    /**
     * 检查新版本
     * @param checkNewVersionPrs CheckNewVersionPrs
     * @return CheckNewVersion
     */
    @POST("m/v1/oper/app/version/get")
    Observable<ApiResp<CheckNewVersion>> checkNewVersion(@Body CheckNewVersionPrs checkNewVersionPrs);

    /**
     *  第三方登录
     * @param thirdLoginPrs ThirdLoginPrs
     * @return Login
     */
    @POST("m/v1/cms/user/third-login")
    Observable<Response<ApiResp<Login>>> thirdLogin(@Body ThirdLoginPrs thirdLoginPrs );

    /**
     * 获取平台信息
     * @param map 请求参数
     * @return PenguinAuthInfo
     */
    @POST("m/v1/cms/user/platform-info/get")
    Observable<ApiResp<PenguinAuthInfo>> platformInfo(@Body Map<String,String> map);
}
