/*
 * Wraps the WeChat open SDK in a support Fragment: onCreate creates the IWXAPI for the fixed app
 * id from Constants and registers it, after which isWXAppInstalled and sendWechatLoginReq can use
 * it. sendWechatLoginReq asks for authorization with the user-info scope.
 */
package com.evveno.tencentapi;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.evveno.coschoolbase.util.Constants;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信登录封装的辅助类
 */
public class WechatLoginer extends Fragment {
    private String wechatAppId = Constants.WE_CHAT_APP_ID;
    private IWXAPI mWeChatApi;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWeChatApi = WXAPIFactory.createWXAPI(getContext(), wechatAppId, false);
        mWeChatApi.registerApp(wechatAppId);
    }

    /**
     * Must not be called before onCreate, since mWeChatApi is only assigned there.
     */
    public boolean isWXAppInstalled() {
        return mWeChatApi.isWXAppInstalled();
    }

    private void sendWechatLoginReq() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        mWeChatApi.sendReq(req);
    }
}
