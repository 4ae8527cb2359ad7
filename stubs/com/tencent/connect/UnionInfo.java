// Stand-in for com.tencent.connect.UnionInfo of the QQ open SDK (not served): asks the (stand-in) QQ
// service for the signed-in account's union id.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

public class UnionInfo {

    private final QQToken mToken;

    public UnionInfo(Context context, QQToken token) {
        mToken = token;
    }

    /**
     * Answers {"ret":0,"unionid":...,"client_id":appId}.
     */
    public void getUnionId(IUiListener listener) {
        Tencent.answer(mToken, listener, (result, unionId, nickname, gender, figureUrl) -> {
            result.put("unionid", unionId);
            result.put("client_id", mToken.getAppId());
        });
    }
}
