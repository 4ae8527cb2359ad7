/*
 * Drives the main screen's "我的课程" tab under Robolectric and checks both of its child pages. On the
 * live page, it checks the RecyclerView's cells in order and the activities and extras its buttons
 * start. On the on-demand page, it checks that a course row opens CourseDetailActivity and that a
 * pull-to-refresh recovers the list after failed loads. The static helpers find a child fragment's
 * view through the courses fragment's child FragmentManager, then read what that view shows as
 * visible texts, adapter cell names or a shown row widget. page gives null until the courses
 * fragment and the wanted child are attached, so a test checks for it before reading the page's
 * views.
 */
package com.evveno.coschoolmobile.ui.mycouses;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.Views;
import com.evveno.coschoolmobile.newpackage.activity.NewTestHtmlActivity;
import com.evveno.coschoolmobile.newpackage.activity.SchoolTimeTablesActivity;
import com.evveno.coschoolmobile.newpackage.bean.AccessCoursePeriodRes;
import com.evveno.coschoolmobile.newpackage.fragment.MyCoureLiveCourseFragment;
import com.evveno.coschoolmobile.newpackage.fragment.MyCourseOrderCourseFragment;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseAdapter;
import com.evveno.coschoolmobile.ui.course.activity.CourseDetailActivity;
import com.evveno.coschoolmobile.ui.course.live.LiveRefactorActivity;
import com.evveno.coschoolmobile.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The "my courses" tab: the live tab (live now, tests now, coming up, my live courses) and the on-demand tab. */
@RunWith(RobolectricTestRunner.class)
public class MyCoursesTest {

    @Rule
    public AppRule app = new AppRule();

    /**
     * Finds the fragment tagged TAG_MY_COURSES and returns the view of the first child fragment
     * that is an instance of type. It gives null when the courses fragment is missing or no child
     * matches.
     */
    static <F extends Fragment> View page(MainActivity main, Class<F> type) {
        Fragment courses = main.getSupportFragmentManager().findFragmentByTag(MainActivity.TAG_MY_COURSES);
        if (courses != null) for (Fragment f : courses.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        return null;
    }

    /**
     * Walks the tree depth first in child order and collects the text of each TextView whose
     * isShown is true. isShown also checks the ancestors, so text inside a hidden group is left
     * out. A null view gives an empty list, so a page not yet created reads as showing nothing
     * instead of failing.
     */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v == null) return out;
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    @Test
    public void onDemandTabReloadsByPullAfterAFailedLoad() {
        // The two queued failures on the course-list path are meant to leave the on-demand page on
        // its lr_empty view. The refresh after that is expected to load the list and show 数学录播课.
        app.server.failNext("m/v1/learn/course/my/list");
        app.server.failNext("m/v1/learn/course/my/list");
        MainActivity main = AppRule.signIn();
        Views.click(main, "我的课程");
        Views.click(main, "点播课程");
        AppRule.idleUntil(() -> page(main, MyCourseOrderCourseFragment.class).findViewById(R.id.lr_empty).isShown());
        // the learner pulls the list down
        android.support.v4.widget.SwipeRefreshLayout srv = page(main, MyCourseOrderCourseFragment.class).findViewById(R.id.srv);
        assertTrue(srv.isShown());
        // The refresh listener is read from SwipeRefreshLayout's private mListener field and
        // called directly, in place of a drag gesture. This depends on the support library keeping
        // that field name.
        ReflectionHelpers.<android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener>getField(srv, "mListener").onRefresh();
        AppRule.idleUntil(() -> texts(page(main, MyCourseOrderCourseFragment.class)).contains("数学录播课"));
    }

    /**
     * Reads the adapter's current cell list as class simple names, so the kind and order of rows
     * can be compared without any layout. The cast requires the list to use an RVBaseAdapter.
     */
    static List<String> cells(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (Object cell : ((RVBaseAdapter<?>) rv.getAdapter()).getCurrentCellList()) out.add(cell.getClass().getSimpleName());
        return out;
    }

    /**
     * Searches only the children the RecyclerView has laid out and returns the first shown view
     * with the given id. A row that is off screen is not found until it is scrolled into view.
     */
    static View row(RecyclerView rv, int id) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            View v = rv.getChildAt(i).findViewById(id);
            if (v != null && v.isShown()) return v;
        }
        return null;
    }

    @Test
    public void liveTabListsWhatIsOnAndGoesToClassAndToTheTest() {
        MainActivity main = AppRule.signIn();
        Views.click(main, "我的课程");
        AppRule.idleUntil(() -> page(main, MyCoureLiveCourseFragment.class) != null);
        RecyclerView rv = page(main, MyCoureLiveCourseFragment.class).findViewById(R.id.rcv);
        // live now: period 302; tests now: exam 304; coming up: 303; then my live course 101
        AppRule.idleUntil(() -> cells(rv).equals(Arrays.asList("ItemLivingTitleCell", "ItemLivingCell", "ItemLivingTitleCell", "ItemLivingCell",
                "ItemReadyCourseTitleCell", "ItemReadyCourseCell", "ItemMyCourseTitleCell", "ItemMyLiveCourseCell")));
        // The first shown tv_goin_class belongs to the live-now row. The started
        // LiveRefactorActivity must carry period 302 and an access-period bean whose courseId is
        // 101.
        row(rv, R.id.tv_goin_class).performClick();
        Intent live = AppRule.started(main, LiveRefactorActivity.class);
        assertEquals(302, live.getIntExtra("EXTRA_PERIOD_ID", 0));
        assertEquals(101, ((AccessCoursePeriodRes.ResultBean) live.getSerializableExtra("extra_access_period")).courseId);

        // Scrolling to position 3, the second ItemLivingCell (the tests-now row), and idling 100
        // ms lets that row be laid out so that row() can find its tv_goin_exam button.
        rv.scrollToPosition(3);
        AppRule.idle(100);
        row(rv, R.id.tv_goin_exam).performClick();
        Intent exam = AppRule.started(main, NewTestHtmlActivity.class);
        assertEquals(801L, exam.getLongExtra(NewTestHtmlActivity.EXTRA_EXAM_ID, 0));

        // The timetable icon sits on the live page itself, not in a list row, so it is found from
        // the page view. The returned intent is not used.
        page(main, MyCoureLiveCourseFragment.class).findViewById(R.id.iv_time_table).performClick();
        AppRule.started(main, SchoolTimeTablesActivity.class);
    }

    @Test
    public void onDemandTabListsMyReplayCourses() {
        MainActivity main = AppRule.signIn();
        Views.click(main, "我的课程");
        Views.click(main, "点播课程");
        AppRule.idleUntil(() -> texts(page(main, MyCourseOrderCourseFragment.class)).contains("数学录播课"));
        RecyclerView rv = page(main, MyCourseOrderCourseFragment.class).findViewById(R.id.rcv);
        // Child 0 of the on-demand list is expected to be the replay course, whose detail screen
        // gets course id 103.
        rv.getChildAt(0).performClick();
        assertEquals(103, AppRule.started(main, CourseDetailActivity.class).getIntExtra(CourseDetailActivity.EXTRA_COURSE_ID, 0));
    }
}
