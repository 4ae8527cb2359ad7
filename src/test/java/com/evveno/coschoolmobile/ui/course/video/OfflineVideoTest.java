/*
 * Caches the lesson video, then reaches it the offline way: cache home, the course row, the cached
 * lesson list and the lesson. Checks that the player is started with the IS_LOCAL extra, that the
 * file lies in the fixture's directory for attach 405, and that the player was asked for that
 * file, read from its log through LessonVideoTest.refused.
 */
package com.evveno.coschoolmobile.ui.course.video;

import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.Views;
import com.evveno.coschoolmobile.ui.cache.CacheActivity;
import com.evveno.coschoolmobile.ui.cache.CacheFixture;
import com.evveno.coschoolmobile.ui.cache.CachedActivity;
import com.evveno.coschoolmobile.ui.course.activity.CourseDetailTest;
import com.evveno.coschoolmobile.ui.main.MainActivity;

import android.net.Uri;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OfflineVideoTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void cachedVideoAsksThePlayerForTheFileOnTheDevice() {
        MainActivity main = CacheFixture.signIn();
        // The file check further down depends on this call queuing the download.
        CacheFixture.cache(AppRule.follow(CourseDetailTest.tapItem(main, "1.1 单项式", "单项式精讲"), Video2Activity.class));

        CacheActivity cache = CacheFixture.openCacheHome(main);
        Views.click(cache, "数学录播课");
        CachedActivity cached = AppRule.follow(cache, CachedActivity.class);
        Views.click(cached, "单项式精讲");
        Video2Activity offline = AppRule.follow(cached, Video2Activity.class);
        // The extra is read with a default of false, so a missing extra fails the check.
        assertTrue(offline.getIntent().getBooleanExtra("com.evveno.tinycoschool.IS_LOCAL", false));
        File file = new File(CacheFixture.dir(405), "monomial.mp4");
        assertTrue(file.isFile());
        // Uri.fromFile gives the file: form that refused matches in the log, which proves the
        // device file was requested and not the server URL.
        AppRule.idleUntil(() -> LessonVideoTest.refused(Uri.fromFile(file).toString()));
        // Playing from the device hides the controls, and with them the error view: the screen stays black.
        assertNull(Views.text(offline, "视频播放出错"));
    }
}
