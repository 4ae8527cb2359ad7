package com.evveno.coschoolmobile.ui.entrance;

import android.content.Intent;

import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.ui.login.BingAccountActivity;
import com.evveno.coschoolmobile.ui.main.MainActivity;
import com.evveno.coschoolmobile.ui.splash.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.evveno.coschoolmobile.Views.toastSays;
import static com.evveno.coschoolmobile.Views.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A partner platform opens the app with its user id: an unbound one is bound to an account first; once
 * bound, the partner's user enters as that account, also when the app is already running.
 */
@RunWith(RobolectricTestRunner.class)
public class EntranceTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void partnerUserBindsOnceThenEnters() {
        EntranceActivity entrance = AppRule.launch(EntranceActivity.class, fromPartner("PU2001"));
        SplashActivity splash = AppRule.follow(entrance, SplashActivity.class);
        BingAccountActivity bind = AppRule.follow(splash, BingAccountActivity.class);
        assertEquals("PU2001", bind.getIntent().getStringExtra("uid"));
        type(bind, R.id.register_name_et, "13800000001");
        type(bind, R.id.password_et, "abc123");
        bind.findViewById(R.id.login_btn).performClick();
        MainActivity main = AppRule.follow(bind, MainActivity.class);

        // Opened again while the app runs: the id is kept for the next screen that comes to the front.
        EntranceActivity again = AppRule.launch(EntranceActivity.class, fromPartner("PU2001"));
        assertNull(shadowOf(again).getNextStartedActivity());
        AppRule.launch(MainActivity.class);
        toastSays("切换到平台绑定账户！");
        AppRule.follow(main, MainActivity.class);
    }

    private static Intent fromPartner(String uid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EntranceActivity.class);
        intent.putExtra("uid", uid);
        return intent;
    }
}
