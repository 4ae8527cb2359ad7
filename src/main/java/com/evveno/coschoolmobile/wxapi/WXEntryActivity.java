/*
 * Receives the result of a WeChat login request and exchanges the returned authorisation code
 * through the server for an access object. It then hands that object to the waiting login page by
 * local broadcast. Both onCreate and onNewIntent pass the launching intent to the WeChat API,
 * which calls back onReq or onResp, and each of those paths ends in finish(). The one network
 * subscription is kept so onDestroy can dispose it.
 */
package com.evveno.coschoolmobile.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.evveno.coschoolbase.domain.core.SwitchTransformer;
import com.evveno.coschoolbase.domain.datasource.api.WechatApi;
import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.evveno.coschoolbase.util.Constants;
import com.evveno.coschoolbase.vo.WeChatAccess;
import com.evveno.coschoolbase.widget.DarkToast;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.disposables.Disposable;
import timber.log.Timber;

/**
 * 微信登录授权的回调页（微信按 包名.wxapi.WXEntryActivity 打开）。
 * 用授权码经服务端（WechatApi）换取 access_token 和 unionid，以本地广播 "wechat" 发给等待的登录页
 * （extra "com.evveno.tinycoschool.WE_CHAT" 为 {@link WeChatAccess}），然后关闭。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI mWeChatApi;
    /**
     * Set only once an authorisation code is being exchanged; disposed in onDestroy.
     */
    private Disposable mDisposable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The last argument turns off the SDK's signature check.
        mWeChatApi = WXAPIFactory.createWXAPI(this, Constants.WE_CHAT_APP_ID, false);
        mWeChatApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() matching the latest callback when the existing activity is
        // reused.
        setIntent(intent);
        mWeChatApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests sent from WeChat are not handled here; the page just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // A cancelled or refused authorisation just returns to the login page.
        if (baseResp.getType() != ConstantsAPI.COMMAND_SENDAUTH || baseResp.errCode != BaseResp.ErrCode.ERR_OK) {
            finish();
            return;
        }
        String code = ((SendAuth.Resp) baseResp).code;
        // Both the success and the error branch end in finish(), so the page closes whatever the
        // exchange returns.
        mDisposable = RsGenerator.createWithoutToken(this, WechatApi.class)
                .accessToken(Constants.WE_CHAT_APP_ID, code)
                .compose(SwitchTransformer.found())
                .subscribe(access -> {
                    // 授权码无效时微信只返回errcode，没有unionid
                    if (TextUtils.isEmpty(access.getUnionid())) {
                        DarkToast.showShort(this, "微信授权失败");
                        finish();
                        return;
                    }
                    // The action string and extra key must match what the login page registers
                    // for, or the result is dropped with no error.
                    Intent intent = new Intent("wechat");
                    intent.putExtra("com.evveno.tinycoschool.WE_CHAT", access);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                    finish();
                }, throwable -> {
                    // Network or server errors are logged and show the same message as a missing
                    // unionid.
                    Timber.e(throwable, "微信授权失败");
                    DarkToast.showShort(this, "微信授权失败");
                    finish();
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no successful authorisation arrived; disposing stops callbacks from reaching
        // an activity that is already destroyed.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }
}
