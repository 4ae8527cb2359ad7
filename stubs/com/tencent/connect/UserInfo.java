// Stand-in for com.tencent.connect.UserInfo of the QQ open SDK (not served): asks the (stand-in) QQ
// service for the signed-in account's profile.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

public class UserInfo {

    private final QQToken mToken;

    public UserInfo(Context context, QQToken token) {
        mToken = token;
    }

    /**
     * Answers {"ret":0,"nickname":...,"gender":...,"figureurl_qq_1":...,"figureurl_qq_2":...}.
     */
    public void getUserInfo(IUiListener listener) {
        Tencent.answer(mToken, listener, (result, unionId, nickname, gender, figureUrl) -> {
            result.put("nickname", nickname);
            result.put("gender", gender);
            result.put("figureurl_qq_1", figureUrl);
            result.put("figureurl_qq_2", figureUrl);
        });
    }
}
