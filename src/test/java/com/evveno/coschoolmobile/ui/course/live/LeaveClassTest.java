/*
 * Covers being in period 302 on one device at a time. A learner already online elsewhere is
 * offered a forced login that ends in joining, and a learner the server kicks confirms the notice
 * and leaves.
 */
package com.evveno.coschoolmobile.ui.course.live;

import android.view.View;

import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.Views;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.CmsService;

/** Being in the live class on one device only: forcing the login from a second one, and being put out by it. */
@RunWith(RobolectricTestRunner.class)
public class LeaveClassTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void alreadyInTheClassElsewhereForcesTheLogin() {
        // Marked online before entry, so the screen asks to force the login instead of joining
        // directly.
        app.server.setOnline(302, LiveClass.ME, true);
        AppRule.signIn();
        LiveRefactorActivity live = LiveClass.enter(101, LiveRefactorActivity.class);
        View force = Views.shown(live, "sign_out").getView();
        force.findViewById(R.id.confirm_btn).performClick();
        AppRule.idleUntil(() -> LiveClass.joined(app, 302));
    }

    @Test
    public void putOutByTheLoginOnAnotherDeviceLeaves() {
        LiveRefactorActivity live = LiveClass.enterInteractive(app);
        // The kick arrives while in class; the screen finishes only after the notice is confirmed.
        CmsService.of(app.server).kick(302, LiveClass.ME);
        View out = Views.shown(live, "kick_out").getView();
        out.findViewById(R.id.confirm_btn).performClick();
        AppRule.idleUntil(live::isFinishing);
    }
}
