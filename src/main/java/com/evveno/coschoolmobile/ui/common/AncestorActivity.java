/*
 * Base activity that, while started, watches connectivity changes and, unless a subclass opts out,
 * kick-out broadcasts and broken-token callbacks. All of these are registered in onStart and
 * removed in onStop, so the two methods must stay paired. Connectivity broadcasts go through a
 * small state machine keyed on the static mPreviousNetState, which every instance shares, and it
 * calls noConnection, wifiConnection or gprsConnection only on a real change. onStart and
 * onNewIntent pass a platform user id to handleJumpingInPlatformUserId, which either keeps the
 * current login, switches to the bound account, or opens the binding screen. onStart also opens a
 * pending shared course.
 */
package com.evveno.coschoolmobile.ui.common;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;

import com.evveno.coschoolbase.domain.BaseApp;
import com.evveno.coschoolbase.domain.core.SwitchTransformer;
import com.evveno.coschoolbase.domain.core.TokenBrokenSpread;
import com.evveno.coschoolbase.domain.datasource.api.PlatformApi;
import com.evveno.coschoolbase.domain.datasource.api.core.ApiResp;
import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.BindRelationPrs;
import com.evveno.coschoolbase.domain.datasource.api.response.Login;
import com.evveno.coschoolbase.domain.datasource.repository.daos.AppSpDao;
import com.evveno.coschoolbase.domain.datasource.repository.daos.UserInfoDao;
import com.evveno.coschoolbase.ui.dialogs.PromptDialog;
import com.evveno.coschoolbase.util.LoginUtils;
import com.evveno.coschoolbase.util.Mouth;
import com.evveno.coschoolbase.util.NetworkUtil;
import com.evveno.coschoolbase.util.NoConnUtil;
import com.evveno.coschoolbase.util.SpUtils;
import com.evveno.coschoolbase.widget.DarkToast;
import com.evveno.coschoolmobile.ui.common.dialogs.LoadingDialog;
import com.evveno.coschoolmobile.ui.course.activity.CourseDetailActivity;
import com.evveno.coschoolmobile.ui.login.BingAccountActivity;
import com.evveno.coschoolmobile.ui.login.LoginActivity;
import com.evveno.coschoolmobile.ui.login.LoginPailObserver;
import com.evveno.coschoolmobile.util.Jumper;

import io.reactivex.disposables.Disposable;

import okhttp3.Headers;

import timber.log.Timber;

/**
 * 在apk中,这是Activity的最顶层派生类,是所有Activity的始祖
 * <p/>
 */
@SuppressLint("Registered")
public class AncestorActivity extends AppCompatActivity {
    /**
     * Both sentinels are negative so they can't clash with ConnectivityManager.TYPE_WIFI or
     * TYPE_MOBILE, which this same state field also holds.
     */
    private static final int NETWORK_NO_CONNECTION = -1;
    private static final int NETWORK_UNKNOWN = -2;
    /**
     * Static, so the state one activity records becomes the baseline for the next activity's
     * broadcasts. It starts as NETWORK_UNKNOWN, so the first broadcast after process start only
     * records the state and shows no toast.
     */
    protected static int mPreviousNetState = NETWORK_UNKNOWN;
    /**
     * Holds only the latest bind-relation subscription, and a second call replaces the reference.
     * onDestroy disposes it.
     */
    private Disposable mDisposable;

    /** 网络状态监听器 */
    private NetworkChangeReceiver mNetworkChangeReceiver = new NetworkChangeReceiver();

    /** 被踢广播接收器 */
    private KickedOutReceiver mKickedOutReceiver = new KickedOutReceiver();
    /**
     * Registered only between onStart and onStop, and only when needListenKickOut returns true.
     */
    private TokenBrokenSpread.TokenBrokenListener mTokenBrokenListener = () -> Jumper.tokenExpired(this);

    /**
     * Subclasses that override must call super, or the receivers below are never registered while
     * onStop still unregisters the network receiver.
     */
    @CallSuper
    @Override
    protected void onStart() {
        super.onStart();

        // 注册网络广播接收器
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mNetworkChangeReceiver, intentFilter);
        // When offline at start the no-connection dialog is shown. When online, the confirmed flag
        // is reset so the dialog can appear again after a later drop.
        if (!NetworkUtil.isConnected(this)) {
            NoConnUtil.makeDialog(this);
        } else {
            NoConnUtil.sNoConnConfirmed = false;//让网络设置再次可用
        }
        // 注册被踢广播接收器
        if (needListenKickOut()) {
            IntentFilter filter = new IntentFilter("ACTION_KICKED_OUT");
            registerReceiver(mKickedOutReceiver, filter);
            TokenBrokenSpread.getInstance().registerListener(mTokenBrokenListener);
        }
        // Runs on every start, not only on creation, so a shared course id stored while the app
        // was in the background is picked up on return.
        getSharedCourseDetail();

        //处理最初启动时，绑定账户的情况
        if (!TextUtils.isEmpty(BaseApp.get().getPlatformUserId())) {
            handleJumpingInPlatformUserId(BaseApp.get().getPlatformUserId());
            BaseApp.get().setPlatformUserId(null);//消耗值
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //处理第三方登入的绑定账户情况
        if (intent != null) {
            // Unlike the onStart path, nothing clears this extra, so each new intent carrying a
            // non-empty uid triggers another bind check.
            if (!TextUtils.isEmpty(intent.getStringExtra("uid"))) {
                handleJumpingInPlatformUserId(intent.getStringExtra("uid"));
            }
        }
    }

    /**
     * Calls bindRelation without a token and shows a loading dialog tagged "validateBinding" on
     * subscribe. Success with the same stored userNumber returns with no change. Success with a
     * different user logs out, stores the new token and user, and goes to main. An unbound result
     * opens BingAccountActivity with the uid. Any other failure shows the server message.
     */
    private void handleJumpingInPlatformUserId(String uid) {
        mDisposable = RsGenerator.createWithoutToken(this, PlatformApi.class)
                .bindRelation(new BindRelationPrs(uid))
                .compose(SwitchTransformer.found())
                .doOnSubscribe(disposable -> Mouth.make(this, "validateBinding", () -> LoadingDialog.newInstance("验证绑定中...")))
                .subscribe(
                        response -> {
                            // Dismissed first so the loading dialog closes on every branch below.
                            Mouth.dismiss(this, "validateBinding");
                            Headers headers = response.headers();
                            ApiResp apiResp = response.body();
                            if (apiResp != null) {
                                if (apiResp.okay()) {
                                    Login login = (Login) apiResp.getResult();
                                    //判断用户是否同一个，是不是已经登录
                                    if (login.userInfo != null) {
                                        SharedPreferences sp = SpUtils.userInfo(this);
                                        String account = sp.getString("userNumber", "");
                                        // Example: stored userNumber "1001" and response "1001"
                                        // means already logged in as that account, so nothing is
                                        // done. A stored "" never matches a real number, so the
                                        // switch goes ahead.
                                        if (account.equals(login.userInfo.getUserNumber())) {
                                            return;
                                        }
                                    }
                                    // The current session is cleared before the new token is
                                    // written.
                                    LoginUtils.doLogout(this);//退出
                                    // The token is pulled from the response headers' text and
                                    // stored in the form "token=<value>", which is also the form
                                    // passed to Jumper.toMain.
                                    login.tokenStr = "token=" + LoginUtils.findToken(headers.toString());
                                    AppSpDao spDao = new AppSpDao(this);
                                    // The token and spId are written inside one transaction.
                                    // refreshToken runs after the token is put, so later API
                                    // clients are built with the new token.
                                    spDao.beginTransaction();
                                    spDao.putTokenStr(login.tokenStr);
                                    // 重置api
                                    RsGenerator.refreshToken(this);
                                    // spId is written only when positive, so a response with 0
                                    // leaves the stored value untouched.
                                    if (login.recentlySpId > 0) {//保存recentlySpId
                                        spDao.putSpId(login.recentlySpId);
                                    }
                                    spDao.endTransaction();

                                    if (login.userInfo != null) { // 保存用户信息
                                        new UserInfoDao(this).save(login.userInfo.getUserNumber(),
                                                login.userInfo.getUserName(), login.userInfo.getMugshot(),
                                                login.userInfo.getUserId());
                                    }
                                    LoginPailObserver.jPushBind(this);
                                    //登入
                                    DarkToast.showShort(this, "切换到平台绑定账户！");
                                    Jumper.toMain(this, login.tokenStr);
                                } else {
                                    // On failure the response is converted to a Login only to
                                    // check for the unbound case, and the uid is forwarded so the
                                    // binding screen can complete it.
                                    Login login = Login.convert(apiResp);
                                    if (login != null && login.isUnbound()) {
                                        // 未绑定
                                        Intent intent = new Intent(this, BingAccountActivity.class);
                                        intent.putExtra("uid", uid);
                                        startActivity(intent);
                                    } else {
                                        DarkToast.showShort(this, apiResp.getMessage());
                                    }
                                }
                            } else {
                                // A null body gets a generic toast rather than the server message.
                                DarkToast.showShort(this, "未知错误！");
                                Timber.d("error");
                            }
                        },
                        throwable -> {
                            // Errors only close the dialog and print the stack trace, with no
                            // message to the user.
                            Mouth.dismiss(this, "validateBinding");
                            throwable.printStackTrace();
                        }
                );
    }

    /**
     * 打开分享的课程
     */
    private void getSharedCourseDetail() {
        // Runs on a new thread. The stored course id must be a numeric string, or Integer.valueOf
        // throws. Being logged in means a non-empty token and spId other than -1. Example: token
        // "token=abc" with spId 3 opens the course, while spId -1 opens login. The id is cleared
        // after either branch, so the course opens only once.
        new Thread(() -> {
            if (TextUtils.isEmpty(SpUtils.getSharedCourseId(this))) {
                return;
            }
            int courseId = Integer.valueOf(SpUtils.getSharedCourseId(this));
            AppSpDao spDao = new AppSpDao(this);
            String tokenStr = spDao.getTokenStr();
            int spId = spDao.getSpId();
            if (!TextUtils.isEmpty(tokenStr) && spId != -1) {
                CourseDetailActivity.startCourseDetailActivity(this, courseId);
            } else {
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
            }
            SpUtils.cleanSharedCourseId(this);
        }).start();
    }

    /**
     * Undoes onStart in reverse. The token listener and kick-out receiver are removed only when
     * needListenKickOut is true, and the network receiver is always removed.
     */
    @CallSuper
    @Override
    protected void onStop() {
        super.onStop();
        if (needListenKickOut()) {
            TokenBrokenSpread.getInstance().unregisterListener(mTokenBrokenListener);
            unregisterReceiver(mKickedOutReceiver);
        }
        // 反注册网络状态监听器
        unregisterReceiver(mNetworkChangeReceiver);
    }

    /**
     * Disposing stops the bind-relation callbacks from running against a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    /**
     * 被踢弹框
     */
    private void makeKickOutDialog() {
        // Mouth.make is given the tag "kickOut". Confirming the prompt clears the stored login
        // info before going to the login screen.
        Mouth.make(this, "kickOut", new Mouth.Creator<PromptDialog>() {
            @Override
            public PromptDialog doCreate() {
                return PromptDialog.newInstance("您的账号在其它设备登录，\n请重新登录。",
                        () -> {
                            // 清空登录信息
                            SpUtils.clearUserLoginInfo(AncestorActivity.this);
                            // 跳转到登录页面
                            Jumper.login(AncestorActivity.this);
                        });
            }
        });
    }

    /**
     * 网络连接断开时调用
     */
    protected void noConnection() {
        // Called only on a change from a connected or unknown-but-recorded state to disconnected,
        // never on repeated disconnect broadcasts.
        DarkToast.showShort(this, "网络连接中...");
    }

    /**
     * 网络连接切换到wifi时调用
     */
    protected void wifiConnection() {
        // Called once per switch to WiFi. The default closes the no-connection dialog.
        NoConnUtil.dismiss(this);
    }

    /**
     * 网络连接切换至手机流量
     */
    protected void gprsConnection() {
        // Called when moving to mobile data from WiFi or from no connection. The default closes
        // the no-connection dialog.
        NoConnUtil.dismiss(this);
    }

    /**
     * 子类覆盖本方法返回false，如果不需接受被踢的通知
     * @return 是否要注册被踢通知
     */
    public boolean needListenKickOut() {
        // Default is true.
        return true;
    }

    /**
     * 网络状态广播接收器
     */
    private class NetworkChangeReceiver extends BroadcastReceiver {
        /**
         * Logs every extra for debugging, then updates mPreviousNetState. Trace: UNKNOWN and
         * connected on WiFi records WIFI with no toast. A later connected mobile broadcast changes
         * WIFI to MOBILE, shows a toast and calls gprsConnection. A further mobile broadcast with
         * MOBILE already recorded does nothing.
         */
        @Override
        public void onReceive(Context context, final Intent intent) {
            // 调试时打印intent携带的消息
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                for (String key : bundle.keySet()) {
                    Object value = bundle.get(key);
                    Log.d("AncestorActivity",
                            String.format("%s %s (%s)", key,
                                    value == null ? "null" : value,
                                    value == null ? "null" : value.getClass().getName()));
                }
            }
            // 处理消息
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                if (mPreviousNetState == NETWORK_UNKNOWN) {
                    if (!NetworkUtil.isConnected(context)) {
                        mPreviousNetState = NETWORK_NO_CONNECTION;
                    } else {
                        NetworkInfo info = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                            mPreviousNetState = ConnectivityManager.TYPE_WIFI;
                        } else {
                            mPreviousNetState = ConnectivityManager.TYPE_MOBILE;
                        }
                    }
                } else {
                    if (!NetworkUtil.isConnected(context) && mPreviousNetState != NETWORK_NO_CONNECTION) {
                        mPreviousNetState = NETWORK_NO_CONNECTION;
                        noConnection();
                    } else {
                        // Reset on any non-disconnect transition so the no-connection dialog can
                        // show again later.
                        NoConnUtil.sNoConnConfirmed = false;
                        NetworkInfo info = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                        if (info.getType() == ConnectivityManager.TYPE_WIFI) { //切换到wifi
                            // Repeated WiFi broadcasts are ignored: the toast and callback fire
                            // only when the recorded state wasn't already WIFI and the network is
                            // connected.
                            if (mPreviousNetState != ConnectivityManager.TYPE_WIFI && info.isConnected()) {
                                mPreviousNetState = ConnectivityManager.TYPE_WIFI;
                                DarkToast.showShort(AncestorActivity.this, "已为您切换至WiFi");
                                wifiConnection();
                            }
                        } else { //切到手机流量
                            // Mobile fires only from WIFI or NO_CONNECTION, so MOBILE to MOBILE
                            // broadcasts stay silent.
                            if ((mPreviousNetState == ConnectivityManager.TYPE_WIFI ||
                                    mPreviousNetState == NETWORK_NO_CONNECTION) && info.isConnected()) {
                                mPreviousNetState = ConnectivityManager.TYPE_MOBILE;
                                DarkToast.showShort(AncestorActivity.this, "已为您切换至4G网络");
                                gprsConnection();
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * 被踢广播接收器
     */
    public class KickedOutReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Matches the same action literal used for the filter in onStart.
            if ("ACTION_KICKED_OUT".equals(intent.getAction())) {
                makeKickOutDialog();
            }
        }

    }

}
