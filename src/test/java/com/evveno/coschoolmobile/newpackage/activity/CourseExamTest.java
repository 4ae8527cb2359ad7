package com.evveno.coschoolmobile.newpackage.activity;

import android.webkit.WebView;

import com.evveno.coschoolmobile.AnswerPage;
import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.Views;
import com.evveno.coschoolmobile.ui.main.MainActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp") // the live list shows the exam below the lesson
public class CourseExamTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void examIsTakenThenOpensOnItsMarks() throws Exception {
        MainActivity main = AppRule.signIn();
        assertEquals("50", takeExam(main).getString("accuracy"));

        // The exam is done now: the same entry opens its marks instead of a blank sheet.
        Views.click(main, "我的课程");
        AppRule.idle(1000);
        Views.click(main, "进入考试");
        NewTestHtmlActivity again = AppRule.follow(main, NewTestHtmlActivity.class);
        JSONObject marks = AnswerPage.awaitCall(again.findViewById(R.id.webview), "getCorrectAnswer");
        assertEquals(300, marks.getLong("timeConsuming"));
    }

    /** From my courses the learner takes the unit exam, one of its two questions right; answers its marks. */
    static JSONObject takeExam(MainActivity main) throws Exception {
        Views.click(main, "我的课程");
        Views.click(main, "进入考试");
        NewTestHtmlActivity exam = AppRule.follow(main, NewTestHtmlActivity.class);
        WebView web = exam.findViewById(R.id.webview);
        assertEquals(2, AnswerPage.awaitCall(web, "getBlankExam").getJSONArray("examitemList").length());
        AnswerPage.call(web, "submitExam",
                "[{\"selection\":\"A\",\"examItemId\":8011},{\"selection\":\"B\",\"examItemId\":8012}]", false, true, 300);
        JSONObject marks = AnswerPage.awaitCall(web, "getCorrectAnswer");
        exam.onBackPressed();
        return marks;
    }
}
