/*
 * Receives WeChat pay results. On success it posts a PaySuccessEvent on the default EventBus and
 * asks the registered pay-finish listener to close the payment detail page. A cancel or any other
 * error shows a toast instead. Responses of other types are ignored, and every callback ends by
 * closing this page.
 */
package com.evveno.coschoolmobile.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.evveno.coschoolbase.util.Constants;
import com.evveno.coschoolbase.widget.DarkToast;
import com.evveno.coschoolmobile.newpackage.event.PaySuccessEvent;
import com.evveno.coschoolmobile.widget.NotifyMessageManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果的回调页（微信按 包名.wxapi.WXPayEntryActivity 打开）。
 * 支付成功时发出 {@link PaySuccessEvent}（支付页随之打开支付结果页）并关闭支付页；
 * 取消或失败时提示。然后关闭。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI mWeChatApi;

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
        // Keeps getIntent() matching the callback being handled when WeChat reuses this activity.
        setIntent(intent);
        mWeChatApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                EventBus.getDefault().post(new PaySuccessEvent());
                NotifyMessageManager.NotifyPayFinishListener listener =
                        NotifyMessageManager.getInstance().getNotifyPayFinishListener();
                // The listener is optional: with none registered, only the event goes out and the
                // detail page stays open.
                if (listener != null) {
                    listener.finishPayDetailPage();
                }
            } else if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                DarkToast.showShort(this, "支付已取消");
            } else {
                // Every error code other than a user cancel is shown as a failure.
                DarkToast.showShort(this, "支付失败");
            }
        }
        finish();
    }
}
