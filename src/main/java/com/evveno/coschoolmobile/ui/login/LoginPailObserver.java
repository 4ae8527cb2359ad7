/*
 * Turns each login result emitted by a view model into UI steps shared by password and SMS login.
 * While the request is pending a loading dialog is shown. On success the token is stored, and the
 * login then opens account binding, goes straight to the main screen for a recently used platform,
 * or offers a platform choice. On error a message is shown, and the verification code may be
 * requested. Screen-specific work goes through Callback, with SimpleCallback supplying no-ops, and
 * a bound successful login also registers the device's JPush id.
 */
package com.evveno.coschoolmobile.ui.login;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.evveno.coschoolbase.domain.core.SwitchTransformer;
import com.evveno.coschoolbase.domain.datasource.api.MessageApi;
import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.evveno.coschoolbase.domain.datasource.api.core.pail.Pail;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.RegistrationRequest;
import com.evveno.coschoolbase.domain.datasource.api.response.Login;
import com.evveno.coschoolbase.util.Mouth;
import com.evveno.coschoolbase.util.SpUtils;
import com.evveno.coschoolbase.vo.PlatformVo;
import com.evveno.coschoolbase.widget.DarkToast;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.api.HttpMethods;
import com.evveno.coschoolmobile.ui.common.dialogs.LoadingDialog;
import com.evveno.coschoolmobile.ui.login.chooseplatform.ChoosePlatformDialog;
import com.evveno.coschoolmobile.util.Jumper;

import java.lang.ref.WeakReference;
import java.util.List;

import timber.log.Timber;

/**
 * 登录相关界面的登录Pail
 */
public class LoginPailObserver implements Observer<Pail<Login>> {

    /**
     * Held weakly so a pending observer does not keep the activity alive; once the activity is
     * collected, results are ignored.
     */
    @NonNull
    private WeakReference<FragmentActivity> mActivityRef;

    @NonNull
    private Callback mCallback;

    public interface Callback {
        void saveRegisterName();
        /* 需要展示验证码 */
        void showVerityCode();
        /* 跳转到绑定账号 */
        void toBingAccount(String tokenStr);
        /* 获得令牌 */
        void tokenObtained(String tokenStr);
    }

    /**
     * Empty implementations, so a screen overrides only the callbacks it needs.
     */
    public static class SimpleCallback implements Callback {
        @Override
        public void saveRegisterName() {

        }

        @Override
        public void showVerityCode() {

        }

        @Override
        public void toBingAccount(String tokenStr) {

        }

        @Override
        public void tokenObtained(String tokenStr) {

        }
    }

    public LoginPailObserver(@NonNull FragmentActivity activity, @NonNull Callback callback) {
        mActivityRef = new WeakReference<>(activity);
        mCallback = callback;
    }

    @Override
    public void onChanged(@Nullable Pail<Login> pail) {
        if (pail == null) {
            return;
        }
        final Login login = pail.data;
        final FragmentActivity activity = mActivityRef.get();
        if (activity == null) return;
        switch (pail.status) {
            case LOADING:
                // The tag login lets the SUCCESS and ERROR branches dismiss this same dialog.
                Mouth.make(activity, "login", () -> LoadingDialog.newInstance("登录中"));
                break;
            case SUCCESS:
                Mouth.dismiss(activity, "login");
                if (login == null) {
                    DarkToast.showShort(activity, "登录失败");
                    return;
                }
                // 首先保存令牌
                mCallback.tokenObtained(login.tokenStr);

                // 判断是否已绑定账号，如果没绑定，跳转到绑定账号界面
                if ("UNBOUND".equals(login.bingMsg)) {
                    // Returning here skips jPushBind, so an unbound account is not bound for push.
                    mCallback.toBingAccount(login.tokenStr);
                    return;
                } else {
                    // Both HTTP clients get the new token before navigating, so the next screen's
                    // requests carry it.
                    RsGenerator.refreshToken(activity, login.tokenStr);
                    HttpMethods.getInstance().refreshToken(login.tokenStr);
                    // 有最近使用的平台则直接跳转到主页，否则展示平台选择弹窗
                    if (login.recentlySpId > 0) {
                        // Example: recentlySpId 7 stores 7 as the platform and opens the main
                        // screen; 0 or a negative value falls through to the chooser.
                        SpUtils.putSpId(activity, login.recentlySpId);
                        mCallback.saveRegisterName();
                        Jumper.toMain(activity, login.tokenStr);
                    } else {
                        final List<PlatformVo> spList = login.spList;
                        // When the server sent no list, the dialog is built by its no-argument
                        // factory.
                        Mouth.make(activity, "choose_platform",
                                spList != null ? () -> ChoosePlatformDialog.newInstance(spList, false)
                                        : ChoosePlatformDialog::newInstance);
                    }
                }
                jPushBind(activity);
                break;
            case ERROR:
                Mouth.dismiss(activity, "login");
                // A locked account shows only the lock message and never triggers the verification
                // code.
                if (login != null && login.isLocked()) {
                    DarkToast.showShort(activity, R.string.account_locked);
                    return;
                }
                // Falls back to a fixed text when the server message is null or empty.
                if (TextUtils.isEmpty(pail.message)) {
                    DarkToast.showShort(activity, "登录失败");
                } else {
                    DarkToast.showShort(activity, pail.message);
                }
                // The server's flag in the failed response decides whether the screen switches to
                // code entry.
                if (login != null && login.needShowVerifyCode()) {
                    mCallback.showVerityCode();
                }
                break;
        }
    }

    /**
     * Sends this device's JPush registration id to MessageApi.bindEquipment; the outcome is only
     * logged, so a failure here does not change the login flow.
     */
    public static void jPushBind(Context context) {
        RsGenerator.create(context, MessageApi.class)
                .bindEquipment(new RegistrationRequest(JPushInterface.getRegistrationID(context)))
                .compose(SwitchTransformer.found())
                .subscribe(resp -> {
                    // Only the exact message text success counts as a successful bind.
                    if (resp.getMessage().equals("success")) {
                        Timber.d("JPush bind registration success");
                    } else {
                        Timber.d("JPush bind registration fail,reason:" + resp.getMessage())    ;
                    }
                }, throwable -> {
                    Timber.d("JPush bind registration fail");
                });
    }
}
