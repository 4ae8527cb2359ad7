/*
 * Signs in by SMS on the login screen: switches to the "sms" tab, asks for a code, waits for the
 * countdown text, types the code the test server recorded, and checks the token, user id and
 * mobile kept in shared preferences afterwards.
 */
package com.evveno.coschoolmobile.newpackage.activity;

import android.support.design.widget.TabLayout;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.evveno.coschoolmobile.Views.text;
import static com.evveno.coschoolmobile.Views.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** SMS sign-in on the login screen's second tab: the code is sent with a countdown, and signs in. */
@RunWith(RobolectricTestRunner.class)
public class SmsLoginTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void sentCodeSignsIn() {
        NewLoginActivity login = AppRule.launch(NewLoginActivity.class);
        ((TabLayout) login.findViewById(R.id.tab_layout)).getTabAt(1).select();
        AppRule.idleUntil(() -> login.getSupportFragmentManager().findFragmentByTag("sms") != null);
        View sms = login.getSupportFragmentManager().findFragmentByTag("sms").getView();
        type(sms, R.id.et_mobile, "13800000001");
        sms.findViewById(R.id.tv_count_time).performClick();
        // The countdown label reads like "( 59s )"; matching its pattern rather than a number
        // keeps the check independent of how far the timer has run.
        AppRule.idleUntil(() -> text(sms, R.id.tv_count_time).matches("\\( \\d+s \\)"));
        // The code exists on the server only after the request, so this confirms tv_count_time
        // sent it rather than just starting the timer.
        assertTrue(app.server.smsCode("13800000001") != null);

        type(sms, R.id.et_sms_code, app.server.smsCode("13800000001"));
        sms.findViewById(R.id.tv_login).performClick();
        AppRule.follow(login, MainActivity.class);
        assertTrue(SPUtils.getInstance().getString("key_token").startsWith("token="));
        // 1001 is the seed account's user id; ThirdLoginTest expects the same id after binding to
        // this mobile.
        assertEquals(1001L, SPUtils.getInstance().getLong("userId"));
        assertEquals("13800000001", SPUtils.getInstance("ACCOUNT").getString("mobile"));
    }
}
