/*
 * Opens the study report from the My tab and checks its two report tabs, live and replay: each
 * shows its counts and accuracy once loaded, and leads through "查看课程详情" to a detail screen naming
 * that course's content.
 */
package com.evveno.coschoolmobile.newpackage.activity;

import android.support.design.widget.TabLayout;

import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.Views;
import com.evveno.coschoolmobile.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.evveno.coschoolmobile.Views.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StudyReportTest {

    @Rule
    public AppRule app = new AppRule();

    /**
     * Shared by both tests: signs in, then follows the two taps from the main screen to the report
     * activity.
     */
    private static NewMyStudyReportActivity openReport() {
        MainActivity main = AppRule.signIn();
        Views.click(main, "我的");
        Views.click(main, "学习报告");
        return AppRule.follow(main, NewMyStudyReportActivity.class);
    }

    @Test
    public void liveReportLeadsToTheCourseDetail() {
        NewMyStudyReportActivity report = openReport();
        android.view.View live = report.getWindow().getDecorView();
        // Waits on the "%" suffix so the assertions below read loaded values for the live page.
        AppRule.idleUntil(() -> text(live, R.id.tv_accuracy).endsWith("%"));
        assertEquals("1", text(live, R.id.tv_already_applied_course));
        assertEquals("0%", text(live, R.id.tv_accuracy));
        Views.click(report, "查看课程详情");
        NewMyReportDetailActivity detail = AppRule.follow(report, NewMyReportDetailActivity.class);
        AppRule.idleUntil(() -> Views.text(detail, "第1课时   有理数的概念") != null);
    }

    @Test
    public void replayReportLeadsToTheCourseDetail() {
        NewMyStudyReportActivity report = openReport();
        ((TabLayout) report.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Waits until the manager holds two fragments, then takes index 1 as the replay page added
        // by the tab switch.
        AppRule.idleUntil(() -> report.getSupportFragmentManager().getFragments().size() == 2);
        android.view.View replay = report.getSupportFragmentManager().getFragments().get(1).getView();
        // The replay page loads on its own, so it is waited on separately before its counts are
        // read.
        AppRule.idleUntil(() -> text(replay, R.id.tv_accuracy).endsWith("%"));
        assertEquals("1", text(replay, R.id.tv_already_applied_course));
        assertEquals("0", text(replay, R.id.tv_videos));
        Views.click(report, "查看课程详情");
        NewMyReportDetailActivity detail = AppRule.follow(report, NewMyReportDetailActivity.class);
        AppRule.idleUntil(() -> Views.text(detail, "数学录播课") != null);
    }
}
