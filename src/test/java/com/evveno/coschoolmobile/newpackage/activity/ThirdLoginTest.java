/*
 * Covers QQ and WeChat sign-in from the login screen against the test server. QQ is simulated by a
 * device account set on Tencent and cleared after each test; WeChat by installing its package and
 * then sending the SDK's authorisation answer to the app. A new external user lands on
 * BingAccountActivity, where bindAndEnter binds the seed account by mobile and password and
 * expects MainActivity. The QQ test then shows that the bound user enters directly, and that a
 * second QQ user can bind the same account.
 */
package com.evveno.coschoolmobile.newpackage.activity;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.evveno.coschoolbase.domain.datasource.api.MyApi;
import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.ui.login.BingAccountActivity;
import com.evveno.coschoolmobile.ui.main.MainActivity;
import com.evveno.coschoolmobile.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.Tencent;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.evveno.coschoolmobile.Views.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * QQ and WeChat sign-in from the login screen: an unbound account is bound to an existing one
 * (BingAccountActivity) and enters; once bound, the same sign-in enters at once.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdLoginTest {

    @Rule
    public AppRule app = new AppRule();

    @After
    public void signOutOfQQ() {
        // The device account is set through a static call, so clearing it keeps a QQ user from one
        // test out of the next.
        Tencent.setDeviceAccount(null);
    }

    @Test
    public void qqSignInBindsOnceThenEnters() {
        // The avatar URL sits under the test server's root, like the rest of the requests in this
        // test.
        Tencent.setDeviceAccount(new Tencent.Account("QQOPEN7", "QQUNION7", "小明", "男", app.server.root() + "static/img/qq7.png"));
        NewLoginActivity login = AppRule.launch(NewLoginActivity.class);
        login.findViewById(R.id.iv_qq).performClick();
        BingAccountActivity bind = AppRule.follow(login, BingAccountActivity.class);
        assertTrue(bind.getIntent().getStringExtra("com.evveno.tinycoschool.TOKEN_STR").startsWith("token="));
        bindAndEnter(bind);

        // A fresh login screen with the same device account: the user is bound now, so no bind
        // screen is expected and follow goes straight to MainActivity.
        NewLoginActivity again = AppRule.launch(NewLoginActivity.class);
        again.findViewById(R.id.iv_qq).performClick();
        AppRule.follow(again, MainActivity.class);
        assertTrue(SPUtils.getInstance().getString("key_token").startsWith("token="));

        // Another QQ user bound to the same account takes the binding over.
        Tencent.setDeviceAccount(new Tencent.Account("QQOPEN8", "QQUNION8", "小刚", "男", app.server.root() + "static/img/qq8.png"));
        NewLoginActivity other = AppRule.launch(NewLoginActivity.class);
        other.findViewById(R.id.iv_qq).performClick();
        bindAndEnter(AppRule.follow(other, BingAccountActivity.class));
    }

    @Test
    public void weChatSignInReturnsThroughWXEntryActivity() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Installed before the login screen launches, since the visibility check below runs on
        // that new screen.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        NewLoginActivity login = AppRule.launch(NewLoginActivity.class);
        assertEquals(View.VISIBLE, login.findViewById(R.id.rl_wechat).getVisibility());
        login.findViewById(R.id.iv_wechat).performClick();
        // The authorisation request goes out as an activity start aimed at WeChat's package;
        // nothing answers it here, so the test sends the answer itself.
        Intent request = shadowOf(login).getNextStartedActivity();
        assertNotNull(request);
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());

        // The user approves in WeChat, which answers the app's WXEntryActivity with the authorisation code.
        answerFromWeChat(app.server.wechatAuthCode("WXUNION9"));
        // The SDK's message reaches the app's WXEntryActivity, which then opens the bind screen
        // carrying the WeChat user in its WE_CHAT extra.
        WXEntryActivity entry = AppRule.follow(login, WXEntryActivity.class);
        BingAccountActivity bind = AppRule.follow(entry, BingAccountActivity.class);
        assertNotNull(bind.getIntent().getParcelableExtra("com.evveno.tinycoschool.WE_CHAT"));
        bindAndEnter(bind);
        // The account takes the WeChat user's profile (the seed's WXUNION9 is female).
        assertEquals("FEMALE", RsGenerator.create(bind, MyApi.class).getInfo().blockingFirst().getResult().getGender());
    }

    /**
     * Binds to the seed account 13800000001 with abc123 and checks the stored user id 1001 and
     * sp_id 1. The login button is asserted enabled first, since it is expected to unlock once
     * both fields hold text.
     */
    private static void bindAndEnter(BingAccountActivity bind) {
        type(bind, R.id.register_name_et, "13800000001");
        type(bind, R.id.password_et, "abc123");
        assertTrue(bind.findViewById(R.id.login_btn).isEnabled());
        bind.findViewById(R.id.login_btn).performClick();
        AppRule.follow(bind, MainActivity.class);
        assertEquals(1001L, SPUtils.getInstance().getLong("userId"));
        assertEquals(1, SPUtils.getInstance().getInt("sp_id"));
    }

    /** What WeChat sends back after the user approves: a SendAuth answer to the app's WXEntryActivity. */
    private static void answerFromWeChat(String code) {
        Application context = RuntimeEnvironment.getApplication();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        // errCode 0 marks the answer as a success; code carries the authorisation code the test
        // server issued for WXUNION9.
        resp.state = "wechat_sdk_demo_test";
        resp.errCode = 0;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        // The target package is this app's own, so the message is delivered to it and not to
        // another app.
        args.targetPkgName = context.getPackageName();
        args.bundle = bundle;
        args.content = "weixin://sendresp?appid=";
        MMessageActV2.send(context, args);
    }
}
