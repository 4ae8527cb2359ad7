/*
 * Checks editing the self-introduction from the profile screen. An empty text must not save. A new
 * text is stored on the server and shown on the profile row after returning.
 */
package com.evveno.coschoolmobile.ui.my.selfintro;

import android.widget.EditText;

import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.ui.my.profile.ProfileActivity;
import com.evveno.coschoolmobile.ui.my.profile.ProfileTest;
import com.evveno.coschoolmobile.widget.ProfileStrip;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The self-introduction, edited from the profile and saved on the server. */
@RunWith(RobolectricTestRunner.class)
public class SelfIntroTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void newIntroIsSavedAndShownOnProfile() {
        ProfileActivity profile = ProfileTest.open();
        profile.findViewById(R.id.self_intro_ps).performClick();
        SelfIntroActivity intro = AppRule.follow(profile, SelfIntroActivity.class);
        EditText text = intro.findViewById(R.id.self_intro_et);
        assertEquals("热爱数学", text.getText().toString());

        text.setText("");
        intro.findViewById(R.id.button_tv).performClick();
        // Empty input must leave the screen open. The fixed 300 ms idle gives any save time to run
        // before the check.
        AppRule.idle(300);
        assertFalse(intro.isFinishing());

        text.setText("喜欢物理和英语");
        intro.findViewById(R.id.button_tv).performClick();
        // Finishing marks a successful save, after which the server's profile field holds the new
        // text.
        AppRule.idleUntil(intro::isFinishing);
        assertEquals("喜欢物理和英语", ProfileTest.onServer().getProfile());
        AppRule.returnTo(profile, intro);
        assertEquals("喜欢物理和英语", ((ProfileStrip) profile.findViewById(R.id.self_intro_ps)).getContent());
    }
}
