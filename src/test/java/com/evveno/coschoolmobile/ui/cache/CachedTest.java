/*
 * Builds a cache of three items of course 103: the monomial video, cached through the course page,
 * and two documents published on the test server and cached from the document viewer. It then
 * opens the course from the cache home, checks the period headers, count and size line, and opens
 * one video and one document offline. Finally it deletes everything and checks the database rows
 * and the per-attachment directories that CacheFixture.dir names. A change in where or how the
 * service stores items therefore shows up in the final assertions.
 */
package com.evveno.coschoolmobile.ui.cache;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.evveno.coschoolbase.vo.AttachInfo;
import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.Views;
import com.evveno.coschoolmobile.ui.course.activity.CourseDetailTest;
import com.evveno.coschoolmobile.ui.course.doc.DocumentPreviewActivity;
import com.evveno.coschoolmobile.ui.course.video.Video2Activity;
import com.evveno.coschoolmobile.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.evveno.coschoolmobile.ui.cache.CacheFixture.USER;
import static com.evveno.coschoolmobile.ui.cache.CacheFixture.cache;
import static com.evveno.coschoolmobile.ui.cache.CacheFixture.cached;
import static com.evveno.coschoolmobile.ui.cache.CacheFixture.dao;
import static com.evveno.coschoolmobile.ui.cache.CacheFixture.db;
import static com.evveno.coschoolmobile.ui.cache.CacheFixture.dir;
import static com.evveno.coschoolmobile.ui.cache.CacheFixture.openDoc;
import static com.evveno.coschoolmobile.ui.cache.CacheFixture.polynomialDoc;
import static com.evveno.coschoolmobile.ui.cache.CacheFixture.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** One course's downloaded items: grouped by period, opened offline, deleted. */
@RunWith(RobolectricTestRunner.class)
public class CachedTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void itemsShowByPeriodOpenOfflineAndAreDeleted() {
        MainActivity main = signIn();
        // The video is cached from the course page, which hands the player the lesson's length.
        cache(AppRule.follow(CourseDetailTest.tapItem(main, "1.1 单项式", "单项式精讲"), Video2Activity.class));
        // publishDocument returns the new attachment id, which is used both to build the
        // AttachInfo and to query the cache database; the trailing paths are further files
        // published with the document.
        long slides = app.server.publishDocument(308, "多项式课件", "PPT", "static/files/poly.ppt",
                "static/files/poly-1.png", "static/files/poly-2.png");
        long summary = app.server.publishDocument(308, "多项式小结", "PPT", "static/files/sum.ppt",
                "static/files/sum-1.png");
        openDoc(main, polynomialDoc(slides, "多项式课件")).findViewById(R.id.cache_ib).performClick();
        openDoc(main, polynomialDoc(summary, "多项式小结")).findViewById(R.id.cache_ib).performClick();
        // The downloads run in the service, so the test waits until all three ids are in the cache
        // table before it opens the cache home.
        AppRule.idleUntil(() -> cached(405) && cached(slides) && cached(summary));
        CacheActivity home = CacheFixture.openCacheHome(main);
        Views.click(home, "数学录播课");
        CachedActivity course = AppRule.follow(home, CachedActivity.class);

        // The list fills after the activity starts; waiting for one period header ensures the rows
        // are built before the other texts are read.
        AppRule.idleUntil(() -> Views.text(course, "第1节 多项式") != null);
        assertNotNull(Views.text(course, "第1节 单项式"));
        // 共3个 counts the video plus the two documents.
        assertNotNull(Views.text(course, "共3个"));
        View row = (View) Views.text(course, "单项式精讲").getParent();
        // The size line must start with the lesson length 15:00, and the assertion message carries
        // the actual text so a failure shows it.
        assertTrue(Views.text(row, R.id.size_tv), Views.text(row, R.id.size_tv).startsWith("15:00 | "));
        Views.click(course, "单项式精讲");
        AttachInfo video = opened(course, Video2Activity.class);
        assertEquals(405, video.getAttachId());
        assertEquals("单项式精讲", video.getAttachName());
        Views.click(course, "多项式课件");
        assertEquals(slides, opened(course, DocumentPreviewActivity.class).getAttachId());

        Views.click(course, "编辑");
        Views.click(course, "全选");
        // 全选 selects every row before delete is pressed, so confirming removes the whole course
        // and the screen finishes.
        course.findViewById(R.id.delete_tv).performClick();
        DialogFragment confirm = Views.shown(course, "confirmDelete");
        confirm.getDialog().findViewById(R.id.confirm_btn).performClick();
        AppRule.idleUntil(course::isFinishing);
        // The course's cached items, the slides' attach rows and each item's directory must all be
        // gone.
        assertTrue(db(() -> dao().cachedItems(USER, 103)).isEmpty());
        assertTrue(db(() -> dao().attaches(USER, (int) slides)).isEmpty());
        assertFalse(dir(405).exists() || dir(slides).exists() || dir(summary).exists());
    }

    /** The viewer the tap started: local (IS_LOCAL true), with the tapped item's AttachInfo. */
    private static AttachInfo opened(CachedActivity course, Class<?> viewer) {
        // A missing IS_LOCAL extra falls back to false here, so it fails the assertion just as an
        // explicit false would.
        Intent intent = AppRule.started(course, viewer);
        assertTrue(intent.getBooleanExtra("com.evveno.tinycoschool.IS_LOCAL", false));
        return intent.getParcelableExtra("com.evveno.tinycoschool.ATTACH_INFO");
    }
}
