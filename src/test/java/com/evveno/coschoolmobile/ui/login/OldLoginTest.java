/*
 * Drives the older sign-in screens with the seed account. The password test signs in, closes the
 * main screen and checks that the number is stored under registerName. It then starts the splash
 * screen, which must reach the main screen with no credentials typed. The SMS test switches
 * screens, requests a code, waits for the resend countdown and types the code the test server
 * issued for the number.
 */
package com.evveno.coschoolmobile.ui.login;

import android.view.View;

import com.evveno.coschoolbase.util.SpUtils;
import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.ui.main.MainActivity;
import com.evveno.coschoolmobile.ui.splash.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.evveno.coschoolmobile.Views.click;
import static com.evveno.coschoolmobile.Views.text;
import static com.evveno.coschoolmobile.Views.type;
import static org.junit.Assert.assertEquals;

/**
 * The older sign-in screens (reached from sign-up and shared links): password and SMS sign-in through
 * LoginPailObserver; the session they store is the one the next start finds.
 */
@RunWith(RobolectricTestRunner.class)
public class OldLoginTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void passwordSignInIsKeptForTheNextStart() {
        LoginActivity login = AppRule.launch(LoginActivity.class);
        type(login, R.id.register_name_et, "13800000001");
        type(login, R.id.password_et, "abc123");
        login.findViewById(R.id.login_btn).performClick();
        AppRule.follow(login, MainActivity.class).finish();
        assertEquals("13800000001", SpUtils.getString(login, "registerName"));

        // Nothing is typed here, so the splash screen can reach the main screen only through the
        // stored session.
        SplashActivity splash = AppRule.launch(SplashActivity.class);
        AppRule.follow(splash, MainActivity.class);
    }

    @Test
    public void smsSignIn() {
        LoginActivity login = AppRule.launch(LoginActivity.class);
        click(login, "短信登录");
        SmsLoginActivity sms = AppRule.follow(login, SmsLoginActivity.class);
        View root = sms.getWindow().getDecorView();
        type(sms, R.id.register_name_et, "13800000001");
        click(root, "获取验证码");
        // The countdown appears once the code request has gone out, so the server has a code to
        // hand back below.
        AppRule.idleUntil(() -> text(root, "59秒后重发") != null);
        // smsCode returns the code the server issued for this number, which exists only after the
        // request above.
        type(sms, R.id.sms_code_et, app.server.smsCode("13800000001"));
        click(root, "登录");
        AppRule.follow(sms, MainActivity.class);
    }
}
