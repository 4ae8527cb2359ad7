package com.evveno.coschoolmobile.newpackage.activity;

import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.ui.login.changeserver.ChangeServerDialog;
import com.evveno.coschoolmobile.ui.splash.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

import static com.evveno.coschoolmobile.Views.shown;
import static com.evveno.coschoolmobile.Views.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Five taps on the login title switch the server: the address is saved, used at once and on the next start. */
@RunWith(RobolectricTestRunner.class)
public class ChangeServerTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void switchedServerIsUsedNowAndOnTheNextStart() throws Exception {
        BackendServer other = BackendServer.start(0);
        try {
            NewLoginActivity login = AppRule.launch(NewLoginActivity.class);
            fiveTaps(login.findViewById(R.id.title_view));
            ChangeServerDialog dialog = shown(login, "change_server");
            // Typed without scheme and final slash: the dialog adds them.
            type(dialog.getView(), R.id.et_server_address, other.url().substring("http://".length(), other.url().length() - 1));
            dialog.getView().findViewById(R.id.btn_confirm).performClick();
            assertEquals(other.url(), SPUtils.getInstance("baseurl").getString("key_base_url"));

            ((TabLayout) login.findViewById(R.id.tab_layout)).getTabAt(1).select();
            AppRule.idleUntil(() -> login.getSupportFragmentManager().findFragmentByTag("sms") != null);
            View sms = login.getSupportFragmentManager().findFragmentByTag("sms").getView();
            type(sms, R.id.et_mobile, "13800000001");
            sms.findViewById(R.id.tv_count_time).performClick();
            AppRule.idleUntil(() -> other.smsCode("13800000001") != null);
            assertNull(app.server.smsCode("13800000001"));

            // The next start, with the clients back on the built-in address as in a new process: the saved
            // server answers the version check (only it offers this version).
            other.publishVersion("1.9.0.0.20200601", false, "");
            RsGenerator.resetBaseUrl(app.server.url());
            SplashActivity splash = AppRule.launch(SplashActivity.class);
            AppRule.idleUntil(() -> splash.getSupportFragmentManager().findFragmentByTag("newVersion") != null);
        } finally {
            other.stop();
        }
    }

    /** Five quick taps on the middle of the view, where the title shows. */
    private static void fiveTaps(View view) {
        for (int i = 0; i < 5; i++) {
            long t = 1000 + i * 200;
            MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f, 0);
            view.dispatchTouchEvent(down);
            down.recycle();
        }
    }
}
