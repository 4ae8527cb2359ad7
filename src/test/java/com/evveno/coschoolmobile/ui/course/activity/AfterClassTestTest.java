package com.evveno.coschoolmobile.ui.course.activity;

import android.webkit.WebView;

import com.evveno.coschoolmobile.AnswerPage;
import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AfterClassTestTest {

    @Rule
    public AppRule app = new AppRule();

    /** Signs in and opens the replay course's after-class test from its plan; answers its page once the sheet is in. */
    private static WebView openTest() {
        CourseDetailActivity detail = CourseDetailTest.tapItem(AppRule.signIn(), "1.2 多项式", "多项式练习");
        WebView web = AppRule.follow(detail, TestHtmlActivity.class).findViewById(R.id.webview);
        AnswerPage.awaitCall(web, "getBlankExam");
        // A replay test fetches its class test id after the sheet; a learner answers long after it is in.
        AppRule.idleUntil(() -> ReflectionHelpers.<Integer>getField(web.getContext(), "mClassTestId") != 0);
        return web;
    }

    @Test
    public void afterClassTestIsMarkedAndTheLessonPartLearned() throws Exception {
        WebView web = openTest();
        assertEquals(6021, AnswerPage.lastCall(web, "getBlankExam").getJSONArray("testitemList").getJSONObject(0).getLong("testitemId"));
        AnswerPage.call(web, "submitExam", "[{\"selection\":\"B\",\"testitemId\":6021}]", false, true, 40);
        assertEquals("100", AnswerPage.awaitCall(web, "getCorrectAnswer").getString("accuracy"));
        AppRule.idleUntil(() -> "END".equals(CourseDetailTest.learnState(308, 408)));
    }

    @Test
    public void leavingBeforeAnsweringSendsNothing() {
        WebView web = openTest();
        TestHtmlActivity test = (TestHtmlActivity) web.getContext();
        test.onBackPressed();
        // Nothing answered: the page leaves without submitting.
        assertNull(AnswerPage.lastCall(web, "clickBack"));
        AnswerPage.call(web, "submitExam", "[{\"selection\":\"\",\"testitemId\":6021}]", true, false, 3);
        assertTrue(test.isFinishing());
        assertEquals("READY", CourseDetailTest.learnState(308, 408));
    }
}
