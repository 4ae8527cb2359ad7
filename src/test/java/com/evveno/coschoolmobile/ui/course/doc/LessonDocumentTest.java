package com.evveno.coschoolmobile.ui.course.doc;

import android.view.View;

import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.ui.cache.CacheFixture;
import com.evveno.coschoolmobile.ui.course.activity.CourseDetailTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class LessonDocumentTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void pdfIsKeptOfflineShownAndItsReadingReported() {
        ActivityController<DocumentPreviewActivity> screen = AppRule.followController(
                CourseDetailTest.tapItem(CacheFixture.signIn(), "1.1 单项式", "单项式讲义.pdf"), DocumentPreviewActivity.class);
        DocumentPreviewActivity doc = screen.get();
        // The PDF is shown from its offline copy once that is downloaded.
        AppRule.idleUntil(() -> doc.findViewById(R.id.pdfView).getVisibility() == View.VISIBLE);
        assertFalse(doc.findViewById(R.id.cache_ib).isEnabled());

        screen.pause();
        AppRule.idleUntil(() -> "LEARNING".equals(CourseDetailTest.learnState(307, 406)));
    }
}
