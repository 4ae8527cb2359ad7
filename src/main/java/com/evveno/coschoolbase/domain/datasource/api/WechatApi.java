package com.evveno.coschoolbase.domain.datasource.api;

import io.reactivex.Observable;

import org.json.JSONObject;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 微信用户信息
 */
public interface WechatApi {

    /**
     * 获取微信用户信息，返回微信的用户信息json(headimgurl, sex ...)
     *
     * @param accessToken 授权得到的access_token
     * @param unionid     开放平台id
     * @return 用户信息
     */
    @GET("m/v1/cms/wechat/user-info/get")
    Observable<JSONObject> wechatUserInfo(@Query("access_token") String accessToken, @Query("unionid") String unionid);
}
