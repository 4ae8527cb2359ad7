/*
 * Opens combination course 105 through CourseDetailTest helpers and checks its plan tab. The tab
 * lists two child courses. Tapping a child leads to CoursePlanAllPeriodActivity, where expanding a
 * row inserts its periods, and a period opens Video2Activity with an AttachInfo naming the child
 * course. A second test enrolls in the combination while one of its children is already taken,
 * confirms the prompt, and expects the pay page for the combination itself.
 */
package com.evveno.coschoolmobile.newpackage.activity;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evveno.coschoolbase.vo.AttachInfo;
import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.Views;
import com.evveno.coschoolmobile.newpackage.fragment.CoursePlanNewFragment;
import com.evveno.coschoolmobile.ui.course.activity.CourseDetailActivity;
import com.evveno.coschoolmobile.ui.course.activity.CourseDetailTest;
import com.evveno.coschoolmobile.ui.course.activity.PayDetailActivity;
import com.evveno.coschoolmobile.ui.course.video.Video2Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A combination course: its child courses on the course page and all periods of one child. */
@RunWith(RobolectricTestRunner.class)
public class CombinationCourseTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void childCourseOpensAllItsPeriodsAndTheirMaterials() {
        CourseDetailActivity detail = CourseDetailTest.open(105);
        RecyclerView children = CourseDetailTest.tab(detail, CoursePlanNewFragment.class).getView().findViewById(R.id.rcv);
        // The plan tab loads asynchronously, so the test waits for both child rows to be drawn.
        AppRule.idleUntil(() -> children.getChildCount() == 2);
        assertEquals("2.数学录播课", Views.text(children.getChildAt(1), R.id.tv_title));
        children.getChildAt(1).findViewById(R.id.cl_root).performClick();
        CoursePlanAllPeriodActivity periods = AppRule.follow(detail, CoursePlanAllPeriodActivity.class);
        RecyclerView rows = periods.findViewById(R.id.rcv);
        AppRule.idleUntil(() -> rows.getChildCount() == 2);
        // Expanding the first row inserts its two periods below it, so the child count grows from
        // 2 to 4 and index 1 becomes the first period.
        rows.getChildAt(0).findViewById(R.id.iv_right).performClick();
        AppRule.idleUntil(() -> rows.getChildCount() == 4);
        rows.getChildAt(1).findViewById(R.id.rl_root).performClick();
        Intent video = Shadows.shadowOf(periods).getNextStartedActivity();
        assertEquals(Video2Activity.class.getName(), video.getComponent().getClassName());
        AttachInfo info = video.getParcelableExtra("com.evveno.tinycoschool.ATTACH_INFO");
        // The attachment belongs to child course 103, not to combination 105, so the video is tied
        // to the child.
        assertEquals(405, info.getAttachId());
        assertEquals(103, info.getCourseId());
    }

    @Test
    public void enrollingAsksFirstWhenAChildCourseIsAlreadyTaken() {
        CourseDetailActivity detail = CourseDetailTest.open(105);
        detail.findViewById(R.id.tv_action).performClick();
        DialogFragment ask = Views.shown(detail, "dialog");
        // The short idle lets the dialog bind its message before the text is read.
        AppRule.idle(100);
        assertTrue(Views.text(ask.getView(), R.id.text_tv).contains("数学录播课"));
        // The button with id cancel_btn carries the confirm label, and tapping it proceeds to
        // payment.
        TextView yes = ask.getView().findViewById(R.id.cancel_btn);
        assertEquals("确定", yes.getText().toString());
        yes.performClick();
        // The pay page receives the combination's id 105, not the id of the child already taken.
        assertEquals(105, AppRule.started(detail, PayDetailActivity.class).getIntExtra("EXTRA_COURSE_ID", 0));
    }
}
