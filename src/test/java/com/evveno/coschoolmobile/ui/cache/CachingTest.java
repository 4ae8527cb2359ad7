/*
 * Drives CachingActivity against the running CacheService. The test server's slowFiles setting
 * controls how fast downloads progress, and state is read both from the screen's rows and from
 * service().getCacheList(). One test pauses everything, resumes one download until it finishes,
 * then resumes, pauses and deletes the other. The second test clears the list through the
 * confirmation dialog. Both end with letStoppedDownloadEnd, which waits until the service's
 * current download has ended.
 */
package com.evveno.coschoolmobile.ui.cache;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evveno.coschoolbase.domain.cache.entity.CacheItem;
import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.Views;
import com.evveno.coschoolmobile.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static com.evveno.coschoolmobile.ui.cache.CacheFixture.USER;
import static com.evveno.coschoolmobile.ui.cache.CacheFixture.cacheVideo;
import static com.evveno.coschoolmobile.ui.cache.CacheFixture.cached;
import static com.evveno.coschoolmobile.ui.cache.CacheFixture.dao;
import static com.evveno.coschoolmobile.ui.cache.CacheFixture.db;
import static com.evveno.coschoolmobile.ui.cache.CacheFixture.dir;
import static com.evveno.coschoolmobile.ui.cache.CacheFixture.monomialVideo;
import static com.evveno.coschoolmobile.ui.cache.CacheFixture.recordVideo;
import static com.evveno.coschoolmobile.ui.cache.CacheFixture.service;
import static com.evveno.coschoolmobile.ui.cache.CacheFixture.signIn;
import static com.evveno.coschoolmobile.ui.cache.CacheFixture.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Managing the running downloads on the "正在缓存" screen. */
@RunWith(RobolectricTestRunner.class)
public class CachingTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void downloadsArePausedResumedAndDeletedFromTheList() {
        MainActivity main = signIn();
        // A slow setting keeps both downloads in progress while the list opens and pause-all is
        // pressed.
        app.server.slowFiles(1000);
        cacheVideo(main, monomialVideo());
        cacheVideo(main, recordVideo());
        CachingActivity caching = open(main, 2);

        // Waiting for progress on 405 makes sure its download has really started before it is
        // paused.
        AppRule.idleUntil(() -> item(405).getProgress() > 0);
        Views.click(caching, "全部暂停");
        AppRule.idleUntil(() -> Views.text(caching, "全部开始") != null);
        assertTrue(item(405).isPaused() && item(402).isPaused());

        // A faster setting lets the resumed video finish quickly. The finished row then leaves the
        // list, and its file must be the full 48 KB, that is 48 × 1024 = 49152 bytes.
        app.server.slowFiles(20);
        row(caching, "单项式精讲").findViewById(R.id.op_ib).performClick();
        AppRule.idleUntil(() -> cached(405) && Views.text(caching, "单项式精讲") == null);
        assertEquals(48 * 1024, new File(dir(405), "monomial.mp4").length());
        // Resuming one row leaves the other paused.
        assertTrue(item(402).isPaused());

        app.server.slowFiles(300);
        row(caching, "第一课回放").findViewById(R.id.op_ib).performClick();
        AppRule.idleUntil(() -> item(402).getProgress() > 0);
        // The same op button toggles: the click above resumed 第一课回放, and this one pauses it again.
        row(caching, "第一课回放").findViewById(R.id.op_ib).performClick();
        AppRule.idleUntil(() -> item(402).isPaused());
        row(caching, "第一课回放").findViewById(R.id.delete_btn).performClick();
        // Deletion is checked on screen, on disk and in the database, and the test waits for all
        // three together because they are not done at the moment of the click.
        AppRule.idleUntil(() -> Views.text(caching, "第一课回放") == null && !dir(402).exists()
                && db(() -> dao().caches(USER)).isEmpty());
        assertTrue(db(() -> dao().attaches(USER, 402)).isEmpty());
        letStoppedDownloadEnd(app);
    }

    @Test
    public void cleanAllAfterConfirmEmptiesTheList() {
        MainActivity main = signIn();
        app.server.slowFiles(300);
        cacheVideo(main, monomialVideo());
        CachingActivity caching = open(main, 1);
        AppRule.idleUntil(() -> item(405).getProgress() > 0);

        Views.click(caching, "全部清空");
        // The confirmation dialog is found by its fragment tag clean_all.
        DialogFragment confirm = (DialogFragment) caching.getSupportFragmentManager().findFragmentByTag("clean_all");
        confirm.getDialog().findViewById(R.id.confirm_btn).performClick();
        AppRule.idleUntil(() -> !dir(405).exists() && db(() -> dao().caches(USER)).isEmpty());
        assertTrue(service().getCacheList().isEmpty());
        assertTrue(db(() -> dao().attaches(USER, 405)).isEmpty());
        AppRule.idleUntil(() -> Views.text(caching, "暂无缓存任务") != null);
        // Once the list is empty, the empty message shows and the RecyclerView is hidden.
        assertFalse(Views.find(caching.getWindow().getDecorView(), RecyclerView.class).isShown());
        letStoppedDownloadEnd(app);
    }

    /** A stopped download ends at its next piece; then the service has no current item (and no album to show). */
    private static void letStoppedDownloadEnd(AppRule app) {
        // slowFiles(0) lets the stopped download reach its next piece without delay.
        app.server.slowFiles(0);
        AppRule.idleUntil(() -> service().getCacheAlbum() == null);
    }

    /** The list as the user reaches it: My tab, 离线缓存, then the "正在缓存(n)" tile. */
    private static CachingActivity open(MainActivity main, int running) {
        CacheActivity home = CacheFixture.openCacheHome(main);
        Views.click(home, "正在缓存(" + running + ")");
        return AppRule.follow(home, CachingActivity.class);
    }

    /**
     * Searches the service's live list by id. A finished or deleted item is no longer in it and
     * makes this throw AssertionError, so callers ask only about items still listed.
     */
    private static CacheItem item(int attachId) {
        for (CacheItem item : service().getCacheList()) {
            if (item.getAttachId() == attachId) {
                return item;
            }
        }
        throw new AssertionError("not in the list: " + attachId);
    }

    /** The row of the download with this name. */
    private static View row(CachingActivity caching, String name) {
        RecyclerView rv = Views.find(caching.getWindow().getDecorView(), RecyclerView.class); // the layout gives it no id
        // Only children currently laid out in the RecyclerView are searched, so the row must be on
        // screen.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (withText(rv.getChildAt(i), name) != null) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }
}
