package com.evveno.coschoolmobile.ui.course.activity;

import android.webkit.WebView;

import com.evveno.coschoolbase.domain.datasource.api.CourseApi;
import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.PeriodAttachPrs;
import com.evveno.coschoolmobile.AnswerPage;
import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.Views;
import com.evveno.coschoolmobile.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AfterClassTestTest {

    @Rule
    public AppRule app = new AppRule();

    /** The learner's state of the test attachment, asked with the request the lesson screens make. */
    private static String learnState() {
        PeriodAttachPrs prs = new PeriodAttachPrs();
        prs.setAttachId(408);
        prs.setCourseId(103);
        prs.setPeriodId(308);
        prs.setUnitId(203);
        return RsGenerator.create(RuntimeEnvironment.getApplication(), CourseApi.class).periodAttach(prs).blockingFirst().getResult().getLearnState();
    }

    /** Signs in and opens the replay course's after-class test from its plan; answers its page once the sheet is in. */
    private static WebView openTest() {
        MainActivity main = AppRule.signIn();
        CourseDetailActivity.startCourseDetailActivity(main, 103);
        CourseDetailActivity detail = AppRule.follow(main, CourseDetailActivity.class);
        Views.click(detail, "1.2 多项式");
        Views.click(detail, "多项式练习");
        WebView web = AppRule.follow(detail, TestHtmlActivity.class).findViewById(R.id.webview);
        AnswerPage.awaitCall(web, "getBlankExam");
        // A replay test fetches its class test id after the sheet; a learner answers long after it is in.
        AppRule.idleUntil(() -> classTestId((TestHtmlActivity) web.getContext()) != 0);
        return web;
    }

    private static int classTestId(TestHtmlActivity test) {
        try {
            java.lang.reflect.Field f = TestHtmlActivity.class.getDeclaredField("mClassTestId");
            f.setAccessible(true);
            return f.getInt(test);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void afterClassTestIsMarkedAndTheLessonPartLearned() throws Exception {
        WebView web = openTest();
        assertEquals(6021, AnswerPage.lastCall(web, "getBlankExam").getJSONArray("testitemList").getJSONObject(0).getLong("testitemId"));
        AnswerPage.call(web, "submitExam", "[{\"selection\":\"B\",\"testitemId\":6021}]", false, true, 40);
        assertEquals("100", AnswerPage.awaitCall(web, "getCorrectAnswer").getString("accuracy"));
        AppRule.idleUntil(() -> "END".equals(learnState()));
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
        assertEquals("READY", learnState());
    }
}
