package com.evveno.coschoolbase.domain.datasource.api;

import com.evveno.coschoolbase.domain.datasource.api.core.ApiResp;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.ActivePrs;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.SignUpPrs;
import com.evveno.coschoolbase.domain.datasource.api.response.Login;
import com.evveno.coschoolbase.vo.PlatformVo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 注册相关的网络接口
 */
public interface SignUpApi {

    /**
     * 注册
     *
     * @param signUpPrs SignUpPrs
     * @return Login
     */
    @POST("m/v1/cms/user/register")
    Observable<Response<ApiResp<Login>>> signIn(@Body SignUpPrs signUpPrs);

    /**
     * 激活邀请码
     *
     * @param mActivePrs ActivePrs
     * @return Login
     */
    @POST("m/v1/cms/user/invitation-code/active")
    Observable<Response<ApiResp<Login>>> activeInvitationCode(@Body ActivePrs mActivePrs);

    /**
     * 获取开放的平台列表
     * @return List<PlatformVo>
     */
    @POST("m/v1/cms/sp/open/list")
    Observable<ApiResp<List<PlatformVo>>> openPlatformList();

}
