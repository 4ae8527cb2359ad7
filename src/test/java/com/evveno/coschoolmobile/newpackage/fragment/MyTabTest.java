/*
 * Drives the My tab fragment under Robolectric. One test reads the learner fields the tab fills
 * from the test server's seed data. It then clicks each navigation row in turn and reads the
 * intent the host activity recorded for it. The other test sets the close flag in shared
 * preferences and checks that a row's click is then blocked, while settings still opens. Both
 * tests get the fragment from MyTab.open and share AppRule, whose server also supplies the root
 * that the points-rule URL is built on.
 */
package com.evveno.coschoolmobile.newpackage.fragment;

import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.activity.MyHomeWorkActivity;
import com.evveno.coschoolmobile.newpackage.activity.MyOrdersActivity;
import com.evveno.coschoolmobile.newpackage.activity.NewMyStudyReportActivity;
import com.evveno.coschoolmobile.newpackage.activity.PointsDetailActivity;
import com.evveno.coschoolmobile.ui.cache.CacheActivity;
import com.evveno.coschoolmobile.ui.message.MessageActivity;
import com.evveno.coschoolmobile.ui.my.changepassword.ChangePasswordActivity;
import com.evveno.coschoolmobile.ui.my.collection.MyCollectionActivity;
import com.evveno.coschoolmobile.ui.my.profile.ProfileActivity;
import com.evveno.coschoolmobile.ui.my.setting.SettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static com.evveno.coschoolmobile.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The My tab: the learner's info and badges from the server, and the rows that open the other screens. */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void showsTheLearnerAndOpensEveryRow() {
        NewMyFragment my = MyTab.open();
        View v = my.getView();
        // The strings are the seed values the server returns for the signed-in learner, matched
        // exactly, including the double space between school and class.
        assertEquals("示例实验中学  初一(1)班", text(v, R.id.tv_desc));
        assertEquals("2", text(v, R.id.tv_msg_count));
        assertEquals("1", text(v, R.id.tv_homework_count));
        assertEquals("5", text(v, R.id.tv_points));

        // rows and screens are parallel arrays: the row at index i must start the activity at
        // index i, so a new row needs its screen added at the same position.
        int[] rows = {R.id.tv_edit_profile, R.id.rl_msg, R.id.rl_points, R.id.rl_myreport, R.id.rl_mywork,
                R.id.rl_myorder, R.id.rl_mycollect, R.id.rl_cache, R.id.rl_modify_password, R.id.rl_setting};
        Class<?>[] screens = {ProfileActivity.class, MessageActivity.class, PointsDetailActivity.class,
                NewMyStudyReportActivity.class, MyHomeWorkActivity.class, MyOrdersActivity.class,
                MyCollectionActivity.class, CacheActivity.class, ChangePasswordActivity.class, SettingActivity.class};
        ShadowActivity main = shadowOf(my.getActivity());
        // Every intent is kept so that extras can be checked after the loop; index 0 is the
        // profile screen and index 2 the points screen.
        Intent[] started = new Intent[rows.length];
        for (int i = 0; i < rows.length; i++) {
            v.findViewById(rows[i]).performClick();
            // getNextStartedActivity takes the intent off the shadow's queue, so each click's
            // intent is read right after that click. A row that starts nothing yields null, and
            // the next line then fails with a NullPointerException.
            started[i] = main.getNextStartedActivity();
            assertEquals(screens[i].getName(), started[i].getComponent().getClassName());
        }
        assertNotNull(started[0].getParcelableExtra("com.evveno.tinycoschool.USER_INFO"));
        assertEquals("5", started[2].getStringExtra("key_points"));
        // The rule URL is the server root followed by the points-rule page for group STUDENT and
        // spId 1.
        assertEquals(app.server.root() + "mobile/pointRule.html?pointGroup=STUDENT&spId=1",
                started[2].getStringExtra("key_points_rule_url"));
    }

    @Test
    public void closedPlatformLetsOnlySettingsOpen() {
        NewMyFragment my = MyTab.open();
        // The flag is set after the tab has already opened, so the blocked click below shows the
        // flag is read when a row is clicked, not when the tab loads.
        SPUtils.getInstance().put("close_flag", true);
        ShadowActivity main = shadowOf(my.getActivity());

        my.getView().findViewById(R.id.rl_msg).performClick();
        // Idling 100 ms lets the dialog fragment tagged close be committed before the fragment
        // manager is searched for it.
        AppRule.idle(100);
        assertNull(main.getNextStartedActivity());
        assertNotNull(my.getActivity().getSupportFragmentManager().findFragmentByTag("close"));

        // Settings is the row expected to stay reachable while the close flag is set.
        my.getView().findViewById(R.id.rl_setting).performClick();
        assertEquals(SettingActivity.class.getName(), main.getNextStartedActivity().getComponent().getClassName());
    }
}
