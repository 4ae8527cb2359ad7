/*
 * Checks the study report screen, opened from an Intent on the signed-in main screen. The test
 * waits for the course count text, then for the view model's course list, because the detail row
 * responds only after the courses load. It then taps the detail row and confirms the dialog. It
 * expects the detail screen for the math live course, showing its first lesson.
 */
package com.evveno.coschoolmobile.ui.my.report;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;

import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.Views;
import com.evveno.coschoolmobile.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MyStudyReportTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void reportTotalsThenAPickedCoursesPeriods() {
        MainActivity main = AppRule.signIn();
        // As the older 我的 page (MyFragment) opens it.
        MyStudyReportActivity report = AppRule.launch(MyStudyReportActivity.class, new Intent(main, MyStudyReportActivity.class));
        AppRule.idleUntil(() -> Views.text(report, "1门") != null);
        // The screen fetches the courses after the totals; the row answers once they are there.
        MyStudyReportModel model = ViewModelProviders.of(report).get(MyStudyReportModel.class);
        AppRule.idleUntil(() -> model.getCourseList().getValue() != null);
        Views.click(report, "详细报告");
        // The course chooser is a plain Dialog, so the test waits for the latest dialog to be
        // showing and clicks inside its window.
        AppRule.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Views.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        MyStudyReportDetailActivity detail = AppRule.follow(report, MyStudyReportDetailActivity.class);
        assertEquals("数学直播课", detail.getIntent().getStringExtra("COURSE_NAME"));
        AppRule.idleUntil(() -> Views.text(detail, "第1课时") != null);
    }
}
