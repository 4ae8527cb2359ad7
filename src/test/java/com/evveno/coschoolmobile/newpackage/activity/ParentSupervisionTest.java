/*
 * Takes the unit exam first, so that the parent supervision list has a result to show, then opens
 * "家长督学". It checks that the course, its lesson and the exam all appear as rows. The exam row
 * shows 2 questions, 1 correct and 50%.
 */
package com.evveno.coschoolmobile.newpackage.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.Views;
import com.evveno.coschoolmobile.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // every row of the list is drawn, the exam last
public class ParentSupervisionTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void supervisionListsTheCoursesLessonsAndTheExamResult() throws Exception {
        MainActivity main = AppRule.signIn();
        // Without a taken exam, the exam row would have no counts or accuracy to assert.
        CourseExamTest.takeExam(main);

        Views.click(main, "家长督学");
        NewParentInspectorActivity supervision = AppRule.follow(main, NewParentInspectorActivity.class);
        RecyclerView rows = supervision.findViewById(R.id.rcv);
        // The exam row is the last to appear, so waiting for its name means all rows are loaded.
        AppRule.idleUntil(() -> Views.text(supervision, "单元测验") != null);
        assertNotNull(Views.text(supervision, "数学直播课"));
        assertNotNull(Views.text(supervision, "第1课时  有理数的概念"));
        // The tall screen set in Config lets all five rows be laid out as children; the exam row
        // is at index 4.
        assertEquals(5, rows.getChildCount());
        View examRow = rows.getChildAt(4);
        assertEquals("单元测验", Views.text(examRow, R.id.tv_period_name));
        assertEquals("2", Views.text(examRow, R.id.tv_numbers));
        assertEquals("1", Views.text(examRow, R.id.tv_correct_times));
        // One right out of two gives 50%, matching the accuracy "50" returned when the exam was
        // taken.
        assertEquals("50%", Views.text(examRow, R.id.tv_accuracy));
        assertEquals(View.VISIBLE, examRow.findViewById(R.id.tv_state).getVisibility());
    }
}
