/*
 * Signs in, opens CompleteInfoActivity with the stored token through Jumper, and fills in school
 * and class. Each choice is made by pick: it taps a field, waits for its tagged wheel dialog, sets
 * the wheel index, confirms, and then waits for the dialog to close. Switching school clears the
 * class and offers that school's own list. Submitting or skipping leads to MainActivity, and
 * skipping must not start a second one.
 */
package com.evveno.coschoolmobile.newpackage.activity;

import android.support.v4.app.DialogFragment;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.evveno.coschoolbase.widget.wheelview.WheelView;
import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.ui.main.MainActivity;
import com.evveno.coschoolmobile.util.Jumper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.evveno.coschoolmobile.Views.shown;
import static com.evveno.coschoolmobile.Views.text;
import static com.evveno.coschoolmobile.Views.toastSays;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Completing the profile after sign-in: a school, then a class of that school from the wheels; or skipping it. */
@RunWith(RobolectricTestRunner.class)
public class CompleteInfoTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void schoolAndClassFromTheWheels() {
        CompleteInfoActivity complete = open();
        // School index 1 yields the school asserted below; index 0 is used later to switch
        // schools.
        pick(complete, R.id.tv_school, "school", 1);
        assertEquals("示例外国语学校", text(complete.getWindow().getDecorView(), R.id.tv_school));
        pick(complete, R.id.tv_class, "class", 0);
        assertEquals("高一(3)班", text(complete.getWindow().getDecorView(), R.id.tv_class));

        // Another school: its own classes are offered.
        pick(complete, R.id.tv_school, "school", 0);
        // A new school clears the chosen class, because the earlier class belongs to the other
        // school.
        assertEquals("", text(complete.getWindow().getDecorView(), R.id.tv_class));
        pick(complete, R.id.tv_class, "class", 1);
        assertEquals("初一(2)班", text(complete.getWindow().getDecorView(), R.id.tv_class));

        complete.findViewById(R.id.tv_submit).performClick();
        // The success toast has to show before the main screen is followed.
        toastSays("完善信息成功");
        AppRule.follow(complete, MainActivity.class);
    }

    @Test
    public void skipGoesToMain() {
        CompleteInfoActivity complete = open();
        complete.findViewById(R.id.tv_right).performClick();
        AppRule.follow(complete, MainActivity.class);
        // The skip's answer opens no second main screen.
        AppRule.idle(2000);
        // After two seconds of idling, the skip's response has arrived; a null here means it
        // started no further activity.
        assertNull(shadowOf(complete).getNextStartedActivity());
    }

    /** Signed in, the profile screen as Jumper.toCompleteInfo opens it. */
    private static CompleteInfoActivity open() {
        MainActivity main = AppRule.signIn();
        // The token passed in is the one stored by sign-in under key_token.
        Jumper.toCompleteInfo(main, SPUtils.getInstance().getString("key_token"));
        return AppRule.follow(main, CompleteInfoActivity.class);
    }

    private static void pick(CompleteInfoActivity complete, int field, String dialogTag, int item) {
        complete.findViewById(field).performClick();
        DialogFragment dialog = shown(complete, dialogTag);
        View view = dialog.getView();
        ((WheelView) view.findViewById(R.id.platforms_wv)).setCurrentItem(item);
        view.findViewById(R.id.confirm_tv).performClick();
        // Waiting for the tag to disappear keeps the next pick on the same tag from finding the
        // dialog that is still closing.
        AppRule.idleUntil(() -> complete.getSupportFragmentManager().findFragmentByTag(dialogTag) == null);
    }
}
