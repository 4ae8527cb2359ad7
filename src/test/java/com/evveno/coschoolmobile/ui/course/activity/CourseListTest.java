/*
 * Robolectric tests for the course list screen (CoursesActivity), opened from the main screen's
 * "more" links and from the institution tab, against a fake server held by AppRule. Each test
 * signs in, clicks an entry, follows the activity it starts, then polls with AppRule.idleUntil
 * until the list reaches the expected state, because the list loads asynchronously. The names
 * helper reads course names from the SkeletonAdapter's items rather than from laid-out rows. So a
 * check on the list's content holds even when only some rows are on screen.
 */
package com.evveno.coschoolmobile.ui.course.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evveno.coschoolbase.domain.core.rvskeleton.SkeletonAdapter;
import com.evveno.coschoolbase.vo.CourseVo;
import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.Views;
import com.evveno.coschoolmobile.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The course lists the "more" links and the institution page open (Jumper.liveList/replayList/orgCourseList). */
@RunWith(RobolectricTestRunner.class)
public class CourseListTest {

    /**
     * A new AppRule per test gives each test its own fake server, which every test seeds before
     * signing in.
     */
    @Rule
    public AppRule app = new AppRule();

    @Test
    public void liveListFiltersByCategorySortAndState() {
        // With this seeding the live list holds five courses, which is the count the first wait
        // expects.
        app.server.addCourses(101, 2);
        MainActivity main = AppRule.signIn();
        main.findViewById(R.id.more_live_tv).performClick();
        CoursesActivity list = AppRule.follow(main, CoursesActivity.class);
        RecyclerView items = list.findViewById(R.id.items_rv);
        // The list loads asynchronously, so the test polls for the count instead of asserting
        // once.
        AppRule.idleUntil(() -> names(items).size() == 5);

        // category 初中 / 英语 (its only grade 七年级 closes the panel)
        list.findViewById(R.id.type_fl).performClick();
        // The level panel is built after the click, so its three rows are waited for; row 0 is the
        // "all" entry, which the reset below clicks again.
        RecyclerView levels = list.findViewById(R.id.class_level_rv);
        AppRule.idleUntil(() -> levels.getChildCount() == 3);
        levels.getChildAt(1).performClick();
        RecyclerView grades = list.findViewById(R.id.grade_rv);
        AppRule.idleUntil(() -> grades.getChildCount() == 3);
        grades.getChildAt(2).performClick();
        RecyclerView subjects = list.findViewById(R.id.subject_rv);
        AppRule.idleUntil(() -> subjects.getChildCount() == 2);
        // Picking the subject applies the whole category, leaving a single course in the list.
        subjects.getChildAt(1).performClick();
        AppRule.idleUntil(() -> names(items).equals(Arrays.asList("英语口语直播课")));

        // back to all, then state "not started" and sort by heat
        list.findViewById(R.id.type_fl).performClick();
        // Row 0 of the level panel clears the category, so the list returns to all five courses.
        levels.getChildAt(0).performClick();
        AppRule.idleUntil(() -> names(items).size() == 5);
        list.findViewById(R.id.state_fl).performClick();
        list.findViewById(R.id.state_not_started_rb).performClick();
        AppRule.idleUntil(() -> names(items).equals(Arrays.asList("英语口语直播课")));
        // The state filter is set back to all before sorting; otherwise the sort would act on the
        // one-course list and the five-item check below could never pass.
        list.findViewById(R.id.state_fl).performClick();
        list.findViewById(R.id.state_all_rb).performClick();
        list.findViewById(R.id.sort_fl).performClick();
        list.findViewById(R.id.sort_by_heat_rb).performClick();
        // Both size and first name are checked, so the wait does not end on the list as it was
        // before the sort.
        AppRule.idleUntil(() -> names(items).size() == 5 && names(items).get(0).equals("数学直播课"));

        // After the heat sort the first row is 数学直播课, and clicking it starts the detail screen
        // with course id 101.
        items.getChildAt(0).performClick();
        Intent detail = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(101, detail.getIntExtra(CourseDetailActivity.EXTRA_COURSE_ID, 0));
    }

    @Test
    public void replayListPagesOn() {
        app.server.addCourses(104, 30);
        MainActivity main = AppRule.signIn();
        main.findViewById(R.id.more_replay_tv).performClick();
        CoursesActivity list = AppRule.follow(main, CoursesActivity.class);
        RecyclerView items = list.findViewById(R.id.items_rv);
        // The first page holds 20 items; scrolling to its last row makes the list fetch the next
        // page, bringing the count to 32.
        AppRule.idleUntil(() -> items.getAdapter().getItemCount() == 20);
        items.scrollToPosition(19);
        AppRule.idleUntil(() -> items.getAdapter().getItemCount() == 32);
    }

    @Test
    public void institutionLiveListShowsThatInstitutionsCourses() {
        app.server.addCourses(101, 1);
        MainActivity main = AppRule.signIn();
        Views.click(main, "我的机构");
        // The tab's page is inflated after the click, so the view may still be null; both the
        // lookup and its visibility are polled.
        AppRule.idleUntil(() -> main.findViewById(R.id.tv_live_more) != null && main.findViewById(R.id.tv_live_more).isShown());
        main.findViewById(R.id.tv_live_more).performClick();
        CoursesActivity list = AppRule.follow(main, CoursesActivity.class);
        // The institution's id, 11 here, reaches the list screen as EX_ORG_ID.
        assertEquals(11, list.getIntent().getIntExtra(CoursesActivity.EX_ORG_ID, 0));
        RecyclerView items = list.findViewById(R.id.items_rv);
        AppRule.idleUntil(() -> items.getChildCount() == 3);
        // The category filter is hidden on an institution's list.
        assertEquals(View.GONE, list.findViewById(R.id.type_fl).getVisibility());
    }

    /** The names of the courses the list holds (its adapter's items; the screen shows the first rows). */
    static List<String> names(RecyclerView rv) {
        // Both casts assume a SkeletonAdapter holding CourseVo items; any other adapter or item
        // type throws ClassCastException.
        List<String> out = new ArrayList<>();
        for (Object item : ((SkeletonAdapter) rv.getAdapter()).items()) out.add(((CourseVo) item).getCourseName());
        return out;
    }
}
