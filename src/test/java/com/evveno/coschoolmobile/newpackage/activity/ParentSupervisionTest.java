package com.evveno.coschoolmobile.newpackage.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.evveno.coschoolmobile.AnswerPage;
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
    public void supervisionListsTheCoursesLessonsAndTheExamResult() {
        MainActivity main = AppRule.signIn();
        Views.click(main, "我的课程");
        // The learner takes the unit exam: one of its two questions right.
        Views.click(main, "进入考试");
        NewTestHtmlActivity exam = AppRule.follow(main, NewTestHtmlActivity.class);
        WebView web = exam.findViewById(R.id.webview);
        AnswerPage.awaitCall(web, "getBlankExam");
        AnswerPage.call(web, "submitExam",
                "[{\"selection\":\"A\",\"examItemId\":8011},{\"selection\":\"B\",\"examItemId\":8012}]", false, true, 300);
        AnswerPage.awaitCall(web, "getCorrectAnswer");
        exam.onBackPressed();

        Views.click(main, "家长督学");
        NewParentInspectorActivity supervision = AppRule.follow(main, NewParentInspectorActivity.class);
        RecyclerView rows = supervision.findViewById(R.id.rcv);
        AppRule.idleUntil(() -> Views.text(supervision, "单元测验") != null);
        assertNotNull(Views.text(supervision, "数学直播课"));
        assertNotNull(Views.text(supervision, "第1课时  有理数的概念"));
        assertEquals(5, rows.getChildCount());
        View examRow = rows.getChildAt(4);
        assertEquals("单元测验", Views.text(examRow, R.id.tv_period_name));
        assertEquals("2", Views.text(examRow, R.id.tv_numbers));
        assertEquals("1", Views.text(examRow, R.id.tv_correct_times));
        assertEquals("50%", Views.text(examRow, R.id.tv_accuracy));
        assertEquals(View.VISIBLE, examRow.findViewById(R.id.tv_state).getVisibility());
    }
}
