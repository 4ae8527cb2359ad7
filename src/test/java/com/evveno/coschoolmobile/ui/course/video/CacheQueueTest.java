/*
 * Queues the lesson video for offline use from the player's cache button and checks what the queue
 * stored. CacheFixture signs in, the course detail screen opens the lesson, and CacheFixture.cache
 * taps the button. After the success toast the test reads back the cache item and its attach list
 * for the fixture user through db and dao, and compares them with attach 405, its course name,
 * file path and size. Once cached(405) reports the download done, it reopens the lesson from the
 * same detail screen, and that player must offer no cache button either.
 */
package com.evveno.coschoolmobile.ui.course.video;

import com.evveno.coschoolbase.domain.cache.entity.CacheItem;
import com.evveno.coschoolbase.vo.Attach;
import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.Views;
import com.evveno.coschoolmobile.ui.course.activity.CourseDetailActivity;
import com.evveno.coschoolmobile.ui.course.activity.CourseDetailTest;
import com.evveno.coschoolmobile.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.evveno.coschoolmobile.ui.cache.CacheFixture.USER;
import static com.evveno.coschoolmobile.ui.cache.CacheFixture.cache;
import static com.evveno.coschoolmobile.ui.cache.CacheFixture.cacheButton;
import static com.evveno.coschoolmobile.ui.cache.CacheFixture.cached;
import static com.evveno.coschoolmobile.ui.cache.CacheFixture.dao;
import static com.evveno.coschoolmobile.ui.cache.CacheFixture.db;
import static com.evveno.coschoolmobile.ui.cache.CacheFixture.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Queueing a lesson video for offline use from the player's cache button. */
@RunWith(RobolectricTestRunner.class)
public class CacheQueueTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void cacheButtonQueuesTheVideoAndIsNotOfferedAgain() {
        MainActivity main = signIn();
        // The detail screen is kept because the lesson is reopened from it at the end.
        CourseDetailActivity detail = CourseDetailTest.tapItem(main, "1.1 单项式", "单项式精讲");
        Video2Activity video = cache(AppRule.follow(detail, Video2Activity.class));

        // The toast shows that the queue accepted the task; reading the store before it could find
        // no entry, and get(0) would then throw.
        AppRule.idleUntil(() -> "添加缓存任务成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(cacheButton(video));
        // The first cache entry for the user is taken to be the one just queued.
        CacheItem item = db(() -> dao().caches(USER)).get(0);
        assertEquals(405, item.getAttachId());
        assertEquals("数学录播课", item.getAttachInfo().getCourseName());
        List<Attach> files = db(() -> dao().attaches(USER, 405));
        assertTrue(files.get(0).getFilePath().endsWith("static/files/monomial.mp4"));
        // 48 * 1024 is 49152 bytes, the whole file's size, not the amount downloaded so far.
        assertEquals(48 * 1024, item.getTotalSize());

        // Waiting for the finished download means the reopened player sees a completed cache
        // rather than a running task.
        AppRule.idleUntil(() -> cached(405));
        Views.click(detail, "单项式精讲");
        Video2Activity again = AppRule.follow(detail, Video2Activity.class);
        // The fixed one-second idle gives the new player time to build its controls, so a null
        // button comes from the cached state and not from a screen still loading.
        AppRule.idle(1000);
        assertNull(cacheButton(again));
    }
}
