/*
 * Checks that when the server ends period 302 the class screen shows the class-over dialog with
 * its counter at 3, and that the screen then finishes and starts the main screen.
 */
package com.evveno.coschoolmobile.ui.course.live;

import android.view.View;
import android.widget.TextView;

import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.Views;
import com.evveno.coschoolmobile.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.CmsService;

import static org.junit.Assert.assertEquals;

/** The teacher ends the live class: the class-over notice counts down and leaves for the main screen. */
@RunWith(RobolectricTestRunner.class)
public class ClassOverTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void classOverNoticeCountsDownAndLeaves() {
        LiveRefactorActivity live = LiveClass.enterInteractive(app);
        CmsService.of(app.server).classEnd(302);
        View over = Views.shown(live, "dialogTag").getView();
        // Read straight after the dialog appears, before any tick, so the counter still holds its
        // starting value of 3.
        assertEquals("3", ((TextView) over.findViewById(R.id.tv_count_num)).getText().toString());
        // The countdown runs on the looper, so the wait lets it reach zero and finish the screen.
        AppRule.idleUntil(live::isFinishing);
        AppRule.started(live, MainActivity.class);
    }
}
