/*
 * Opens CheckDeskTopActivity twice through its goInActivity starter with two ids. For id 302 the
 * desktop picture appears and the placeholder stays hidden; for id 301 the reverse holds. Each
 * screen waits until its visible view shows, since the answer arrives asynchronously.
 */
package com.evveno.coschoolmobile.newpackage.activity;

import android.view.View;

import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The parent's look at the desktop of the learner's live class (CheckDeskTopActivity). */
@RunWith(RobolectricTestRunner.class)
public class DeskTopTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void showsTheDesktopOfAClassOnNowAndTheNoDesktopPictureOtherwise() {
        MainActivity main = AppRule.signIn();
        CheckDeskTopActivity.goInActivity(main, 302);
        CheckDeskTopActivity desk = AppRule.follow(main, CheckDeskTopActivity.class);
        // Visibility is settled only after the server responds, so the test polls rather than
        // asserting at once.
        AppRule.idleUntil(() -> desk.findViewById(R.id.iv_desk).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, desk.findViewById(R.id.rl_nodesktop).getVisibility());

        CheckDeskTopActivity.goInActivity(main, 301);
        CheckDeskTopActivity ended = AppRule.follow(main, CheckDeskTopActivity.class);
        AppRule.idleUntil(() -> ended.findViewById(R.id.rl_nodesktop).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, ended.findViewById(R.id.iv_desk).getVisibility());
    }
}
