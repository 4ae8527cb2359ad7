/*
 * Checks the course home tab of the main screen after sign-in. The first test waits for the live
 * list, the hot list and the notice, and compares them with the server data and the local cache.
 * It then opens the notice, each banner, a hot replay, the more-replays link and search. The
 * second test closes the platform and checks that the closed dialog shows and that the notice no
 * longer opens anything. home finds the tab's fragment by tag, and names reads course names from
 * whichever list rows are laid out.
 */
package com.evveno.coschoolmobile.ui.course.mainpage;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evveno.coschoolbase.domain.dao.CourseMainDao;
import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.ui.course.activity.BannerContentHtmlActivity;
import com.evveno.coschoolmobile.ui.course.activity.CourseDetailActivity;
import com.evveno.coschoolmobile.ui.course.activity.CoursesActivity;
import com.evveno.coschoolmobile.ui.main.MainActivity;
import com.evveno.coschoolmobile.ui.search.SearchActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Course home (tab 0 of the main screen) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CourseHomeTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void homeShowsAndKeepsTheServerListsAndOpensWhatItOffers() {
        // Adds courses to the server before sign-in, so the home's first load includes them.
        app.server.addCourses(103, 3);
        MainActivity main = AppRule.signIn();
        RecyclerView live = main.findViewById(R.id.rcv_living_recent);
        RecyclerView hot = main.findViewById(R.id.rcv_record_hot);
        AppRule.idleUntil(() -> names(live).contains("数学直播课") && names(hot).contains("数学录播课")
                && ((TextView) main.findViewById(R.id.tv_notice)).length() > 0); // the notice comes by its own request
        assertEquals("示例学习平台", ((TextView) main.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("欢迎使用示例学习平台，本周数学直播课正常上课。", ((TextView) main.findViewById(R.id.tv_notice)).getText().toString());
        // This seeded course must not reach the hot list.
        assertFalse(names(hot).contains("云课堂示例课"));
        // four of five hot replays show, and the "more" link; three live courses show without it
        assertEquals(4, names(hot).size());
        assertEquals(View.GONE, main.findViewById(R.id.more_live_tv).getVisibility());
        // the local copy the home shows first on the next start
        assertEquals(names(hot).size(), CourseMainDao.getInstance(main).getRecordHot().size());
        assertEquals(2, CourseMainDao.getInstance(main).getBanner().size());

        main.findViewById(R.id.tv_notice).performClick();
        // Idles briefly so the notice dialog's fragment is committed before the lookup.
        AppRule.idle(100);
        assertNotNull(home(main).getChildFragmentManager().findFragmentByTag("notice"));

        ShadowActivity shadow = Shadows.shadowOf(main);
        // a course banner opens its course, a link banner its page
        ViewGroup pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.slide_view)).getChildAt(0);
        List<Intent> started = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick();
            started.add(shadow.getNextStartedActivity());
        }
        // Banner order is not fixed, so the course banner is picked by its target class and the
        // other is taken as the link.
        Intent course = started.get(0).getComponent().getClassName().equals(CourseDetailActivity.class.getName()) ? started.get(0) : started.get(1);
        Intent link = course == started.get(0) ? started.get(1) : started.get(0);
        assertEquals(102, course.getIntExtra("EXTRA_COURSE_ID", 0));
        assertEquals(BannerContentHtmlActivity.class.getName(), link.getComponent().getClassName());
        assertEquals(app.server.root() + "h5/course.html?courseId=103", link.getStringExtra("EXTRA_URL"));

        hot.getChildAt(0).performClick();
        AppRule.started(main, CourseDetailActivity.class);
        // The more-replays link shows, unlike the live one, because the hot list holds more than
        // it displays.
        assertEquals(View.VISIBLE, main.findViewById(R.id.more_replay_tv).getVisibility());
        main.findViewById(R.id.more_replay_tv).performClick();
        // The default true makes a missing extra fail, so the replay list must be opened with
        // EX_LIVE set to false.
        assertFalse(AppRule.started(main, CoursesActivity.class).getBooleanExtra(CoursesActivity.EX_LIVE, true));
        main.findViewById(R.id.iv_search).performClick();
        AppRule.started(main, SearchActivity.class);
    }

    @Test
    public void closedPlatformShowsTheClosedDialogAndBlocksTheLinks() {
        // Closes the platform before sign-in, so the home's first load sees it closed.
        app.server.closePlatform(1, true);
        MainActivity main = AppRule.signIn();
        AppRule.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("close") != null);
        main.findViewById(R.id.iv_search).performClick();
        // Waits until the notice has a click listener, so the tap below really reaches the home's
        // handler.
        AppRule.idleUntil(() -> main.findViewById(R.id.tv_notice).hasOnClickListeners());
        main.findViewById(R.id.tv_notice).performClick();
        AppRule.idle(100);
        // Neither the search tap nor the notice tap started anything while the platform is closed.
        assertNull(Shadows.shadowOf(main).getNextStartedActivity());
        assertNull(home(main).getChildFragmentManager().findFragmentByTag("notice"));
    }

    static CourseMainFragment home(MainActivity main) {
        return (CourseMainFragment) main.getSupportFragmentManager().findFragmentByTag(MainActivity.TAG_SELECTING_COURSES);
    }

    static List<String> names(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView name = rv.getChildAt(i).findViewById(R.id.tv_name);
            // Rows without a name view are skipped, and only laid-out children are visited, so the
            // list holds just the names shown on screen.
            if (name != null) out.add(name.getText().toString());
        }
        return out;
    }
}
