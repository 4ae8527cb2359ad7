package com.evveno.coschoolmobile.ui.course.doc;

import android.Manifest;
import android.view.View;

import com.evveno.coschoolbase.domain.cache.CacheService;
import com.evveno.coschoolbase.domain.datasource.api.CourseApi;
import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.PeriodAttachPrs;
import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.Views;
import com.evveno.coschoolmobile.ui.course.activity.CourseDetailActivity;
import com.evveno.coschoolmobile.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LessonDocumentTest {

    @Rule
    public AppRule app = new AppRule();

    /** The learner's state of the document, asked with the request the document screen makes. */
    private static String learnState() {
        PeriodAttachPrs prs = new PeriodAttachPrs();
        prs.setAttachId(406);
        prs.setCourseId(103);
        prs.setPeriodId(307);
        prs.setUnitId(203);
        return RsGenerator.create(RuntimeEnvironment.getApplication(), CourseApi.class).periodAttach(prs).blockingFirst().getResult().getLearnState();
    }

    @Test
    public void pdfIsKeptOfflineShownAndItsReadingReported() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppRule.host(CacheService.class);
        MainActivity main = AppRule.signIn();
        CourseDetailActivity.startCourseDetailActivity(main, 103);
        CourseDetailActivity detail = AppRule.follow(main, CourseDetailActivity.class);
        Views.click(detail, "1.1 单项式");
        Views.click(detail, "单项式讲义.pdf");
        ActivityController<DocumentPreviewActivity> screen = AppRule.followController(detail, DocumentPreviewActivity.class);
        DocumentPreviewActivity doc = screen.get();
        // The PDF is shown from its offline copy once that is downloaded.
        AppRule.idleUntil(() -> doc.findViewById(R.id.pdfView).getVisibility() == View.VISIBLE);
        assertFalse(doc.findViewById(R.id.cache_ib).isEnabled());

        screen.pause();
        AppRule.idleUntil(() -> "LEARNING".equals(learnState()));
    }
}
