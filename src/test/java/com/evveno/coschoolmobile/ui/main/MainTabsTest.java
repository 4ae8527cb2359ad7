/*
 * Signs in and taps the main screen's four tabs by label. showing checks that the fragment under
 * each tab tag is visible and of the expected class, and that each other fragment placed directly
 * in container_fl is hidden. The closed-platform test has the server close platform 1 before
 * sign-in and waits until close_flag is stored. It then checks that the course and institution
 * tabs add no fragment while the My tab still opens.
 */
package com.evveno.coschoolmobile.ui.main;

import android.support.v4.app.Fragment;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.newpackage.fragment.NewMyFragment;
import com.evveno.coschoolmobile.ui.course.institute.MyInstituteFragment2;
import com.evveno.coschoolmobile.ui.course.mainpage.CourseMainFragment;
import com.evveno.coschoolmobile.ui.mycouses.MyCoursesFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.evveno.coschoolmobile.Views.click;
import static com.evveno.coschoolmobile.Views.text;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The main screen's four tabs; while the platform is closed, the course and institution tabs stay shut. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void eachTabShowsItsPage() {
        MainActivity main = AppRule.signIn();
        // The choose-course page is the one showing right after sign-in.
        showing(main, MainActivity.TAG_SELECTING_COURSES, CourseMainFragment.class);
        // The institution tab shows for a learner who has joined one.
        AppRule.idleUntil(() -> text(main, "我的机构") != null);

        click(main, "我的课程");
        showing(main, MainActivity.TAG_MY_COURSES, MyCoursesFragment.class);
        click(main, "我的机构");
        showing(main, MainActivity.TAG_MY_ORG, MyInstituteFragment2.class);
        click(main, "我的");
        showing(main, MainActivity.TAG_MY, NewMyFragment.class);
        click(main, "选课");
        showing(main, MainActivity.TAG_SELECTING_COURSES, CourseMainFragment.class);
    }

    @Test
    public void closedPlatformKeepsCourseTabsShut() {
        // Closing before sign-in means the first platform status the app fetches already reports
        // it closed.
        app.server.closePlatform(1, true);
        MainActivity main = AppRule.signIn();
        // The tabs are tapped only after the app has stored the closed state; tapping earlier
        // could open the pages before the flag is read.
        AppRule.idleUntil(() -> SPUtils.getInstance().getBoolean("close_flag"));
        AppRule.idleUntil(() -> text(main, "我的机构") != null);

        click(main, "我的课程");
        click(main, "我的机构");
        // Nothing is expected to appear, so a short fixed idle is used; the null lookups after it
        // show that neither fragment was ever added.
        AppRule.idle(300);
        assertNull(main.getSupportFragmentManager().findFragmentByTag(MainActivity.TAG_MY_COURSES));
        assertNull(main.getSupportFragmentManager().findFragmentByTag(MainActivity.TAG_MY_ORG));
        click(main, "我的");
        showing(main, MainActivity.TAG_MY, NewMyFragment.class);
    }

    private static void showing(MainActivity main, String tag, Class<? extends Fragment> type) {
        // Fragment transactions commit asynchronously, so this polls until the tagged fragment
        // both exists and is visible.
        AppRule.idleUntil(() -> {
            Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
            return f != null && f.isVisible();
        });
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
        assertTrue(type.isInstance(f));
        // Only fragments whose view is a direct child of container_fl are checked; a fragment
        // without a view yet, or placed elsewhere, is skipped.
        for (Fragment other : main.getSupportFragmentManager().getFragments()) {
            View v = other.getView();
            if (other != f && v != null && v.getParent() == main.findViewById(com.evveno.coschoolmobile.R.id.container_fl)) {
                assertFalse(other.getTag() + " still shows", other.isVisible());
            }
        }
    }
}
