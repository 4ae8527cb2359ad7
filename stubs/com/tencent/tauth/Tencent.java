// Stand-in for com.tencent.tauth.Tencent of the QQ open SDK (not served): a plain QQ sign-in
// service stand-in, with no real auth. There is no QQ client on the device unless a test signs one
// in with setDeviceAccount: until then login reports an error, as the SDK does without QQ. With an
// account, login answers with its open id and a fresh access token (kept as the app id's session,
// shared by every instance of the same app id); UnionInfo and UserInfo answer for a valid token.
// Answers arrive on the main thread, as after the QQ screen closes.
package com.tencent.tauth;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Tencent {
    /**
     * A login token lasts 90 days.
     */
    private static final String EXPIRES_IN_SECONDS = "7776000";
    private static final int ERROR_NO_QQ = -6;
    private static final int ERROR_TOKEN_INVALID = 100016;

    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    private static final Map<String, QQToken> sSessions = new HashMap<>();
    private static final Map<String, Account> sIssuedTokens = new HashMap<>();
    private static Account sDeviceAccount;

    private final QQToken mToken;

    /**
     * The QQ account signed in on the device.
     */
    public static class Account {
        final String openId;
        final String unionId;
        final String nickname;
        final String gender;
        final String figureUrl;

        public Account(String openId, String unionId, String nickname, String gender, String figureUrl) {
            this.openId = openId;
            this.unionId = unionId;
            this.nickname = nickname;
            this.gender = gender;
            this.figureUrl = figureUrl;
        }
    }

    /**
     * Signs a QQ client on this device in with the account; null takes it away.
     */
    public static synchronized void setDeviceAccount(Account account) {
        sDeviceAccount = account;
    }

    private Tencent(QQToken token) {
        mToken = token;
    }

    public static synchronized Tencent createInstance(String appId, Context context) {
        QQToken token = sSessions.get(appId);
        if (token == null) {
            token = new QQToken(appId);
            sSessions.put(appId, token);
        }
        return new Tencent(token);
    }

    public boolean isSessionValid() {
        return mToken.isSessionValid();
    }

    public QQToken getQQToken() {
        return mToken;
    }

    public void setOpenId(String openId) {
        mToken.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresInSeconds) {
        mToken.setAccessToken(accessToken, expiresInSeconds);
    }

    public void logout(Context context) {
        synchronized (Tencent.class) {
            sIssuedTokens.remove(mToken.getAccessToken());
        }
        mToken.setOpenId(null);
        mToken.setAccessToken(null, "0");
    }

    /**
     * scope and qrcode are not used: the device account answers at once.
     */
    public int login(Fragment fragment, String scope, IUiListener listener, boolean qrcode) {
        sHandler.post(() -> {
            Account account;
            String accessToken = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            synchronized (Tencent.class) {
                account = sDeviceAccount;
                if (account != null) {
                    sIssuedTokens.put(accessToken, account);
                }
            }
            if (account == null) {
                listener.onError(new UiError(ERROR_NO_QQ, "未安装QQ", "no QQ client on this device"));
                return;
            }
            mToken.setOpenId(account.openId);
            mToken.setAccessToken(accessToken, EXPIRES_IN_SECONDS);
            JSONObject result = new JSONObject();
            try {
                result.put("ret", 0);
                result.put("openid", account.openId);
                result.put("access_token", accessToken);
                result.put("expires_in", EXPIRES_IN_SECONDS);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            listener.onComplete(result);
        });
        return 0;
    }

    /**
     * The stand-in opens no QQ screen, so no result comes back through the activity; nothing is
     * handled.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }

    /**
     * Answers an API call made with the token: onComplete with the account when the token is one
     * that login gave and is still valid, onError otherwise.
     */
    public static void answer(QQToken token, IUiListener listener, AccountResponse response) {
        sHandler.post(() -> {
            Account account;
            synchronized (Tencent.class) {
                account = token != null && token.isSessionValid() ? sIssuedTokens.get(token.getAccessToken()) : null;
            }
            if (account == null || !account.openId.equals(token.getOpenId())) {
                listener.onError(new UiError(ERROR_TOKEN_INVALID, "access token check failed", null));
                return;
            }
            JSONObject result = new JSONObject();
            try {
                result.put("ret", 0);
                response.fill(result, account.unionId, account.nickname, account.gender, account.figureUrl);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            listener.onComplete(result);
        });
    }

    public interface AccountResponse {
        void fill(JSONObject result, String unionId, String nickname, String gender, String figureUrl) throws JSONException;
    }
}
