/*
 * Starts a slowed download of the monomial video and opens the cache home through the My tab. The
 * running-downloads tile must lead to CachingActivity. The course tile must lead to CachedActivity
 * with the ATTACH_GROUP of course 103, and by then the running tile is gone.
 */
package com.evveno.coschoolmobile.ui.cache;

import com.evveno.coschoolbase.vo.CacheGroup;
import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.Views;
import com.evveno.coschoolmobile.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.evveno.coschoolmobile.ui.cache.CacheFixture.cacheVideo;
import static com.evveno.coschoolmobile.ui.cache.CacheFixture.monomialVideo;
import static com.evveno.coschoolmobile.ui.cache.CacheFixture.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The offline cache home: the courses with downloaded items and the "正在缓存(n)" tile. */
@RunWith(RobolectricTestRunner.class)
public class CacheHomeTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void homeShowsTheRunningDownloadThenItsCourseWhenItFinishes() {
        MainActivity main = signIn();
        // Slowing the served files keeps the download running long enough for the 正在缓存(1) tile to
        // appear on the home.
        app.server.slowFiles(100);
        cacheVideo(main, monomialVideo());
        CacheActivity home = CacheFixture.openCacheHome(main);

        Views.click(home, "正在缓存(1)");
        AppRule.started(home, CachingActivity.class);

        Views.click(home, "数学录播课");
        assertNull(Views.text(home, "正在缓存(1)"));
        CacheGroup group = AppRule.started(home, CachedActivity.class).getParcelableExtra("com.evveno.tinycoschool.ATTACH_GROUP");
        assertEquals(103, group.getCourseId());
    }
}
