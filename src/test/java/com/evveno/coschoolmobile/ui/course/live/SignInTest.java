/*
 * Checks that the learner answers the teacher's roll call. The server starts a sign-in for period
 * 302, the dialog's button sends a signin message, and that message carries the number the server
 * handed out.
 */
package com.evveno.coschoolmobile.ui.course.live;

import android.view.View;

import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.Views;
import com.evveno.coschoolmobile.R;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.CmsService;

import static org.junit.Assert.assertEquals;

/** The teacher's roll call in the live class: the sign-in dialog answers with the roll call's number. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void signsInToTheTeachersRollCall() {
        LiveRefactorActivity live = LiveClass.enterInteractive(app);
        CmsService cms = CmsService.of(app.server);
        // The returned number is kept to match the learner's reply; 30 is passed to the server as
        // given.
        String number = cms.startSignin(302, 30);
        View sign = Views.shown(live, "sign").getView();
        sign.findViewById(R.id.btn_sign).performClick();
        AppRule.idleUntil(() -> LiveClass.sent(app, 302, "signin", null));
        assertEquals("签到成功", Views.toast());
        // Every signin message the server received for 302 must carry that number.
        for (JsonObject m : cms.received(302)) {
            if ("signin".equals(m.get("name").getAsString())) {
                assertEquals(number, m.getAsJsonObject("body").get("number").getAsString());
            }
        }
    }
}
