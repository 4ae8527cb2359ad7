/*
 * Runs a QQ login inside a headless support Fragment and reports progress to one QQLoginListener
 * as integer states. obtain finds or adds the fragment under a fixed tag; onCreate reads the app
 * id from its arguments, creates the Tencent client and runs any login requested before attach.
 * doQQLogin starts the SDK login, whose result comes back through onActivityResult into
 * mIUiListener; that handler stores the openid and token on the client and then asks UnionInfo for
 * the union id. A listener typically sees STATE_PROCESSING, then STATE_OPEN_ID_GOT, then
 * STATE_UNION_ID_GOT or an error or cancel state.
 */
package com.evveno.tencentapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.connect.UnionInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * QQ登录封装的辅助类
 */
public class TencentLoginer extends Fragment {
    private static final String TAG = "TencentLoginer";
    private String mQQAppId;
    private Tencent mTencent;
    public static final int STATE_PROCESSING = 1; // 登陆中
    public static final int STATE_UNION_ID_ERROR = 2; // 获取失败
    public static final int STATE_UNION_ID_GOT = 3; // 获取成功
    public static final int STATE_CANCEL = 4; // 登录取消
    public static final int STATE_OPEN_ID_GOT = 5; // openid 获取，但未获取unionId
    public static final int STATE_OPEN_ID_ERROR = 6;// openid获取失败
    private QQLoginListener mQQLoginListener;
    /**
     * Set when doQQLogin runs before the fragment has a context; onCreate clears it and retries
     * the login.
     */
    private boolean mLoginPending;

    /**
     * Reuses the fragment already registered under TAG, so qqAppId only takes effect on the first
     * call for a given manager; the commit is asynchronous, so the returned fragment may not be
     * created yet when doQQLogin is called.
     */
    public static TencentLoginer obtain(FragmentManager fragmentManager, String qqAppId) {
        TencentLoginer tencentLoginer = (TencentLoginer) fragmentManager.findFragmentByTag(TencentLoginer.TAG);
        if (tencentLoginer == null) { // 第一次请求
            tencentLoginer = new TencentLoginer();
            Bundle bundle = new Bundle();
            bundle.putString("qqAppId", qqAppId);
            tencentLoginer.setArguments(bundle);
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(tencentLoginer, TencentLoginer.TAG);
            fragmentTransaction.commitAllowingStateLoss();
        }
        return tencentLoginer; // 返回fragment
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mQQAppId = getArguments().getString("qqAppId");
        }
        // Runs even without arguments, in which case mQQAppId stays null.
        mTencent = Tencent.createInstance(mQQAppId, getContext().getApplicationContext());
        if (mLoginPending) {
            mLoginPending = false;
            doQQLogin();
        }
    }

    /**
     * Shared by the login call and by the onActivityResult dispatch.
     */
    private IUiListener mIUiListener = new IUiListener() {
        @Override
        public void onComplete(Object result) {
            Log.d(TAG, "qq login complete");
            if (null == result) {
                notifyListener(STATE_OPEN_ID_ERROR, null);
                return;
            }
            if (result instanceof JSONObject) {
                JSONObject jo = (JSONObject) result;
                // A non-JSON result or an empty JSON object produces no state change at all.
                if (jo.length() > 0) {
                    String openID = jo.optString("openid");
                    String accessToken = jo.optString("access_token");
                    String expiresIn = jo.optString("expires_in");
                    // The openid state is reported before the token is set on the client;
                    // getQQUnionId then needs a valid session and reports STATE_OPEN_ID_ERROR if
                    // the stored token does not give one.
                    notifyListener(STATE_OPEN_ID_GOT, openID);
                    mTencent.setOpenId(openID);
                    mTencent.setAccessToken(accessToken, expiresIn);
                    Log.d(TAG, "QQ openid:" + openID);
                    getQQUnionId();
                }
            }
        }

        @Override
        public void onError(UiError e) {
            Log.d(TAG, "onError errorCode=" + e.errorCode +
                    ",msg =" + e.errorMessage +
                    ",detail=" + e.errorDetail);
            notifyListener(STATE_OPEN_ID_ERROR, e.errorMessage);
        }

        @Override
        public void onCancel() {
            Log.d(TAG, "onCancel");
            notifyListener(STATE_CANCEL, null);
        }
    };

    public void doQQLogin() {
        if (null == mTencent) {
            if (getContext() == null) {
                // Not attached yet; onCreate starts the login once the fragment is created.
                mLoginPending = true;
                return;
            }
            mTencent = Tencent.createInstance(mQQAppId, getContext().getApplicationContext());
        }
        if (mTencent != null) {
            notifyListener(STATE_PROCESSING, null);
            // Both branches end in a fresh login; an existing valid session is logged out first
            // rather than reused.
            if (!mTencent.isSessionValid()) { // session 无效重新获取
                mTencent.login(this, "all", mIUiListener, false);
            } else {
                mTencent.logout(getContext());
                mTencent.login(this, "all", mIUiListener, false);
            }
        }
    }

    // 获取qq的unionId
    private void getQQUnionId() {
        if (mTencent != null && mTencent.isSessionValid()) {
            // This local listener shadows the field, so the union-id reply does not re-enter the
            // login handler.
            IUiListener mIUiListener = new IUiListener() {
                @Override
                public void onError(UiError e) {
                    Log.e(TAG, "getQQUnionId " + e);
                    notifyListener(STATE_UNION_ID_ERROR, null);
                }

                @Override
                public void onComplete(Object response) {
                    Log.d(TAG, "getUnionid:" + response);
                    // A null response, or a missing or empty unionid, falls through to
                    // STATE_UNION_ID_ERROR.
                    if (null != response) {
                        JSONObject data = (JSONObject) response;
                        String unionid = data.optString("unionid");
                        if (!TextUtils.isEmpty(unionid)) {
                            notifyListener(STATE_UNION_ID_GOT, unionid);
                            return;
                        }
                    }
                    notifyListener(STATE_UNION_ID_ERROR, null);
                }

                @Override
                public void onCancel() {
                    Log.e(TAG, "getQQUnionId canceled");
                    notifyListener(STATE_CANCEL, null);
                }
            };

            UnionInfo mInfo = new UnionInfo(getContext(), mTencent.getQQToken());
            mInfo.getUnionId(mIUiListener);
        } else {
            notifyListener(STATE_OPEN_ID_ERROR, null);
        }
    }


    /**
     * States are dropped when no listener is set, so setQQLoginListener must be called before
     * doQQLogin to see STATE_PROCESSING.
     */
    private void notifyListener(int state, String messg) {
        if (mQQLoginListener != null) {
            mQQLoginListener.onStateChanged(state, messg);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // onActivityResultData gets the first try; only if it does not handle the result are the
        // two fixed request codes passed to handleResultData with the same listener.
        if (!Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener)) {
            // 登录请求或接口请求的返回
            if (requestCode == 11101 || requestCode == 10100) {
                Tencent.handleResultData(data, mIUiListener);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void setQQLoginListener(QQLoginListener qqLoginListener) {
        mQQLoginListener = qqLoginListener;
    }

    /**
     * state is one of the STATE_ constants; message holds the openid, union id or SDK error
     * message, or null.
     */
    public interface QQLoginListener {
        void onStateChanged(int state, String message);
    }

}
