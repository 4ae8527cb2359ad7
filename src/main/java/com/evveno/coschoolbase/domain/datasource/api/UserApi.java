package com.evveno.coschoolbase.domain.datasource.api;

import com.evveno.coschoolbase.domain.datasource.api.core.ApiResp;
import com.evveno.coschoolbase.domain.datasource.api.core.NoDataResp;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.ActivePrs;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.BindInfo;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.ChangeSpParams;
import com.evveno.coschoolbase.domain.datasource.api.response.Login;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 已登录用户的账号操作
 */
public interface UserApi {

    /**
     * 微信、QQ账号绑定已有账号
     * Wrapped in Response so the caller can read the token from the headers.
     *
     * @param bindInfo BindInfo
     * @return Login
     */
    @POST("m/v1/cms/user/third-bind")
    Observable<Response<ApiResp<Login>>> bind(@Body BindInfo bindInfo);

    /**
     * 切换学习平台
     *
     * @param params ChangeSpParams
     * @return 是否切换成功
     */
    @POST("m/v1/cms/user/sp/change")
    Observable<ApiResp<Boolean>> changeSp(@Body ChangeSpParams params);

    /**
     * 退出登录
     *
     * @return NoDataResp
     */
    @POST("m/v1/cms/user/logout")
    Observable<NoDataResp> signOut();

    /**
     * 激活邀请码，与SignUpApi.activeInvitationCode同一接口
     *
     * @param activePrs ActivePrs
     * @return Login
     */
    @POST("m/v1/cms/user/invitation-code/active")
    Observable<ApiResp<Login>> active(@Body ActivePrs activePrs);
}
