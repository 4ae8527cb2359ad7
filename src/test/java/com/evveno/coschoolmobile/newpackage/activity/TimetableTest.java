/*
 * Opens the weekly timetable from the "我的课程" screen's iv_time_table button after moving live
 * lesson 302 onto today, finds that lesson's row in the visible week page, and checks that
 * entering class starts the live activity with the period and course ids.
 */
package com.evveno.coschoolmobile.newpackage.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.Views;
import com.evveno.coschoolmobile.newpackage.bean.AccessCoursePeriodRes;
import com.evveno.coschoolmobile.newpackage.fragment.CalendarWeekFragment;
import com.evveno.coschoolmobile.ui.course.live.LiveRefactorActivity;
import com.evveno.coschoolmobile.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The weekly timetable opened from the live tab of "my courses": this week's lessons, and into class. */
@RunWith(RobolectricTestRunner.class)
public class TimetableTest {

    @Rule
    public AppRule app = new AppRule();

    /** The row of the lesson with this name in this week's page, once it shows. */
    static View lesson(SchoolTimeTablesActivity timetable, String name) {
        // Several week pages can be attached at once, so only the one both visible and marked
        // user-visible is searched; pages with no view yet are skipped.
        for (Fragment f : timetable.getSupportFragmentManager().getFragments()) {
            if (f instanceof CalendarWeekFragment && f.isVisible() && f.getUserVisibleHint() && f.getView() != null) {
                RecyclerView rv = f.getView().findViewById(R.id.rcv);
                // Only rows the RecyclerView has laid out are its children, so a lesson scrolled
                // out of view is not found here.
                for (int i = 0; i < rv.getChildCount(); i++) {
                    TextView course = rv.getChildAt(i).findViewById(R.id.tv_course_name);
                    if (course != null && course.getText().toString().equals(name)) return rv.getChildAt(i);
                }
            }
        }
        // null lets callers poll with idleUntil until the row shows.
        return null;
    }

    @Test
    public void thisWeeksLiveLessonGoesToClass() {
        app.server.reschedule(302, 0, 60); // on today whatever the time: the week page preselects today
        MainActivity main = AppRule.signIn();
        Views.click(main, "我的课程");
        // The button may be missing or hidden until the tab has switched, so both are checked
        // before clicking.
        AppRule.idleUntil(() -> main.findViewById(R.id.iv_time_table) != null && main.findViewById(R.id.iv_time_table).isShown());
        main.findViewById(R.id.iv_time_table).performClick();
        SchoolTimeTablesActivity timetable = AppRule.follow(main, SchoolTimeTablesActivity.class);
        AppRule.idleUntil(() -> lesson(timetable, "【课时2】数学直播课") != null);
        View row = lesson(timetable, "【课时2】数学直播课");
        assertEquals("直播中", Views.text(row, R.id.tv_state));
        TextView enter = row.findViewById(R.id.tv_right);
        assertEquals("进入课堂", enter.getText().toString());
        enter.performClick();
        // Only the intent is checked: its extras carry period 302 and the access result whose
        // course id is 101.
        Intent live = AppRule.started(timetable, LiveRefactorActivity.class);
        assertEquals(302, live.getIntExtra("EXTRA_PERIOD_ID", 0));
        assertEquals(101, ((AccessCoursePeriodRes.ResultBean) live.getSerializableExtra("extra_access_period")).courseId);
    }
}
