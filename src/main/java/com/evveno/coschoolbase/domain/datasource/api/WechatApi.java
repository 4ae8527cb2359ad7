package com.evveno.coschoolbase.domain.datasource.api;

import com.evveno.coschoolbase.vo.WeChatAccess;

import io.reactivex.Observable;

import org.json.JSONObject;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 微信登录：用授权码换取 access_token，获取微信用户信息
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

    /**
     * 用微信返回的授权码换取 access_token 和 unionid
     *
     * @param appId 微信 appid
     * @param code  授权码
     * @return access_token、unionid
     */
    @GET("m/v1/cms/wechat/access-token/get")
    Observable<WeChatAccess> accessToken(@Query("appid") String appId, @Query("code") String code);
}
