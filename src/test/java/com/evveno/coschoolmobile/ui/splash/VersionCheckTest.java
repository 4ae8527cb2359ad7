package com.evveno.coschoolmobile.ui.splash;

import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.Views;
import com.evveno.coschoolmobile.newpackage.activity.NewLoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The version check the start rests on (the same version routes on: StartTest): a newer version shows the
 * update dialog and the start goes on only when it is put off; a forced one offers no way on; a failed
 * check goes on.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void newerVersionWaitsForTheUpdateDialog() {
        app.server.publishVersion("1.7.6.0.20200401", false, "新增作业提醒;修复已知问题");
        SplashActivity splash = AppRule.launch(SplashActivity.class);
        View dialog = Views.shown(splash, "newVersion").getView();
        assertEquals("1.7.6.0.20200401", ((TextView) dialog.findViewById(R.id.version_tv)).getText().toString());
        assertEquals("更新内容:\n1.新增作业提醒;\n2.修复已知问题。",
                ((TextView) dialog.findViewById(R.id.description_tv)).getText().toString());
        AppRule.idle(3000);
        assertNull(shadowOf(splash).getNextStartedActivity());

        dialog.findViewById(R.id.cancel_btn).performClick();
        AppRule.follow(splash, NewLoginActivity.class);
    }

    @Test
    public void forcedUpdateOffersNoWayOn() {
        app.server.publishVersion("1.8.0.0.20200501", true, "");
        SplashActivity splash = AppRule.launch(SplashActivity.class);
        View dialog = Views.shown(splash, "newVersion").getView();
        assertNotEquals(View.VISIBLE, dialog.findViewById(R.id.cancel_btn).getVisibility());
        AppRule.idle(3000);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void failedCheckGoesOn() {
        // A server setting where nothing answers: the check fails and the start routes on.
        SPUtils.getInstance("baseurl").put("key_base_url", "http://127.0.0.1:9/frontend/");
        SplashActivity splash = AppRule.launch(SplashActivity.class);
        AppRule.follow(splash, NewLoginActivity.class);
    }
}
