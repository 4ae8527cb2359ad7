/*
 * Test of the lesson document viewer: a PDF opened from the course detail screen is shown from its
 * offline copy. Its paging is checked, and the page reached is reported as learning progress when
 * the screen pauses. A copy opened again from the offline cache screen reopens on that page. The
 * ActivityController is kept so the test can pause, stop and destroy the screen in that order.
 */
package com.evveno.coschoolmobile.ui.course.doc;

import android.view.View;

import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.Views;
import com.evveno.coschoolmobile.ui.cache.CacheActivity;
import com.evveno.coschoolmobile.ui.cache.CacheFixture;
import com.evveno.coschoolmobile.ui.cache.CachedActivity;
import com.evveno.coschoolmobile.ui.course.activity.CourseDetailTest;
import com.evveno.coschoolmobile.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the PDF's pages are drawn
public class LessonDocumentTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void pdfIsKeptOfflineShownAndItsReadingReported() {
        MainActivity main = CacheFixture.signIn();
        // followController hands back the controller rather than the activity, so the test can
        // drive the screen's lifecycle itself.
        ActivityController<DocumentPreviewActivity> screen = AppRule.followController(
                CourseDetailTest.tapItem(main, "1.1 单项式", "单项式讲义.pdf"), DocumentPreviewActivity.class);
        DocumentPreviewActivity doc = screen.get();
        View root = doc.getWindow().getDecorView();
        // The PDF is shown from its offline copy once that is downloaded: its first page of three.
        AppRule.idleUntil(() -> "1/3".equals(Views.text(root, R.id.page_tv)) && Views.drawsText(doc.findViewById(R.id.pdfView)));
        // The cache button is disabled because the document is already kept offline.
        assertFalse(doc.findViewById(R.id.cache_ib).isEnabled());
        // On the first page "previous" has nothing to go back to; the 500 ms idle gives a page
        // change time to show before 1/3 is checked again.
        doc.findViewById(R.id.previous_ib).performClick();
        AppRule.idle(500);
        assertEquals("1/3", Views.text(root, R.id.page_tv));
        doc.findViewById(R.id.next_ib).performClick();
        AppRule.idleUntil(() -> "2/3".equals(Views.text(root, R.id.page_tv)));

        // Leaving reports the page; the copy opened from 离线缓存 lands on it.
        screen.pause();
        AppRule.idleUntil(() -> "LEARNING".equals(CourseDetailTest.learnState(307, 406)));
        // The first viewer is destroyed before the same document is opened again from the cache
        // screen.
        screen.stop().destroy();
        CacheActivity home = CacheFixture.openCacheHome(main);
        Views.click(home, "数学录播课");
        CachedActivity course = AppRule.follow(home, CachedActivity.class);
        AppRule.idleUntil(() -> Views.text(course, "单项式讲义.pdf") != null);
        Views.click(course, "单项式讲义.pdf");
        DocumentPreviewActivity again = AppRule.follow(course, DocumentPreviewActivity.class);
        // The copy opened from the cache resumes at page 2, the page reached before leaving.
        AppRule.idleUntil(() -> "2/3".equals(Views.text(again.getWindow().getDecorView(), R.id.page_tv)));
    }
}
