package com.evveno.coschoolmobile.ui.cache;

import android.content.Intent;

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
import static org.robolectric.Shadows.shadowOf;

/** The offline cache home: the courses with downloaded items and the "正在缓存(n)" tile. */
@RunWith(RobolectricTestRunner.class)
public class CacheHomeTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void homeShowsTheRunningDownloadThenItsCourseWhenItFinishes() {
        MainActivity main = signIn();
        app.server.slowFiles(100);
        cacheVideo(main, monomialVideo());
        CacheActivity home = CacheFixture.openCacheHome(main);

        Views.click(home, "正在缓存(1)");
        Intent caching = shadowOf(home).getNextStartedActivity();
        assertEquals(CachingActivity.class.getName(), caching.getComponent().getClassName());

        Views.click(home, "数学录播课");
        assertNull(Views.text(home, "正在缓存(1)"));
        Intent cached = shadowOf(home).getNextStartedActivity();
        assertEquals(CachedActivity.class.getName(), cached.getComponent().getClassName());
        CacheGroup group = cached.getParcelableExtra("com.evveno.tinycoschool.ATTACH_GROUP");
        assertEquals(103, group.getCourseId());
    }
}
