/*
 * Robolectric tests for the cache download service, driven through the app's screens and a backend
 * server that AppRule provides. Each test signs in, publishes or picks items, and starts caching.
 * It then waits with AppRule.idleUntil on the service queue and the database before checking file
 * sizes, stored progress and completion. Slowed file responses, server stops, network broadcasts
 * and an ended process create the interruptions the service must recover from.
 */
package com.evveno.coschoolbase.domain.cache;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.evveno.coschoolbase.vo.Attach;
import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.Views;
import com.evveno.coschoolmobile.ui.cache.CacheActivity;
import com.evveno.coschoolmobile.ui.cache.CachingActivity;
import com.evveno.coschoolmobile.ui.course.doc.DocumentPreviewActivity;
import com.evveno.coschoolmobile.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.net.URI;
import java.time.Duration;
import java.util.List;

import backend.BackendServer;

import static com.evveno.coschoolmobile.ui.cache.CacheFixture.USER;
import static com.evveno.coschoolmobile.ui.cache.CacheFixture.cacheVideo;
import static com.evveno.coschoolmobile.ui.cache.CacheFixture.cached;
import static com.evveno.coschoolmobile.ui.cache.CacheFixture.dao;
import static com.evveno.coschoolmobile.ui.cache.CacheFixture.db;
import static com.evveno.coschoolmobile.ui.cache.CacheFixture.dir;
import static com.evveno.coschoolmobile.ui.cache.CacheFixture.monomialVideo;
import static com.evveno.coschoolmobile.ui.cache.CacheFixture.openDoc;
import static com.evveno.coschoolmobile.ui.cache.CacheFixture.polynomialDoc;
import static com.evveno.coschoolmobile.ui.cache.CacheFixture.recordVideo;
import static com.evveno.coschoolmobile.ui.cache.CacheFixture.service;
import static com.evveno.coschoolmobile.ui.cache.CacheFixture.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The download engine (CacheService) behind the viewers' cache buttons, against the stand-in's files. */
@RunWith(RobolectricTestRunner.class)
public class CacheDownloadTest {

    /**
     * Gives each test its own app and server; the network test replaces app.server while it runs.
     */
    @Rule
    public AppRule app = new AppRule();

    @Test
    public void documentIsDoneWhenAllItsPagesAre() {
        MainActivity main = signIn();
        long id = app.server.publishDocument(308, "多项式课件", "PPT", "static/files/poly.ppt",
                "static/files/poly-1.png", "static/files/poly-2.png", "static/files/poly-3.png");
        DocumentPreviewActivity doc = openDoc(main, polynomialDoc(id, "多项式课件"));
        // Slows file responses so the download is still running while the test waits.
        app.server.slowFiles(100);
        doc.findViewById(R.id.cache_ib).performClick();

        AppRule.idleUntil(() -> cached(id));
        List<Attach> pages = db(() -> dao().attaches(USER, (int) id));
        assertEquals(3, pages.size());
        for (Attach page : pages) {
            // Stored progress equal to the size shows each page was counted in full, and the file
            // on disk must have that same length.
            assertEquals(page.getFileName(), page.getSize(), page.getProgress());
            assertEquals(page.getFileName(), page.getSize(), new File(dir(id), page.getFileName()).length());
        }
        // The finished document is also listed by name among the cached items.
        assertEquals("多项式课件", db(() -> dao().cachedItems(USER, 103)).get(0).getName());
    }

    @Test
    public void itemWhosePagesWereAllInWhenTheAppDiedEndsOnResumeAndTheQueueGoesOn() throws Exception {
        MainActivity main = signIn();
        long first = app.server.publishDocument(308, "多项式课件", "PPT", "static/files/poly.ppt",
                "static/files/poly-1.png", "static/files/poly-2.png");
        long second = app.server.publishDocument(308, "多项式小结", "PPT", "static/files/sum.ppt",
                "static/files/sum-1.png");
        DocumentPreviewActivity one = openDoc(main, polynomialDoc(first, "多项式课件"));
        DocumentPreviewActivity two = openDoc(main, polynomialDoc(second, "多项式小结"));
        app.server.slowFiles(300);
        one.findViewById(R.id.cache_ib).performClick();
        two.findViewById(R.id.cache_ib).performClick();
        // Both items must be queued with the first running before the main thread stops being
        // idled.
        AppRule.idleUntil(() -> service().getCacheList().size() == 2 && service().getCacheList().get(0).isRunning());
        // The main thread stands still from here, so the process dies after the last page is in
        // and before the app marks the document done.
        long end = System.currentTimeMillis() + 10000;
        // Polls the database from the test thread for up to ten seconds while no main-looper work
        // runs.
        while (!db(() -> allIn(dao().attaches(USER, (int) first))) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        // Every page done while the item is not yet cached is exactly the state an ended process
        // would leave.
        assertTrue(db(() -> allIn(dao().attaches(USER, (int) first))) && !cached(first));
        // Services end here before a new CacheService is hosted, as after a restart.
        AppRule.endServices();

        AppRule.host(CacheService.class);
        CacheActivity home = AppRule.launch(CacheActivity.class);
        // Two items still listed shows the first was not dropped.
        Views.click(home, "正在缓存(2)");
        CachingActivity caching = AppRule.follow(home, CachingActivity.class);
        Views.click(caching, "全部开始");
        AppRule.idleUntil(() -> cached(second));
        // The first item ends on resume from its finished pages alone, and the queue then moves on
        // to the second.
        assertTrue(cached(first));
    }

    @Test
    public void downloadCutByNetworkLossGoesOnOverWifiFromWhereItStopped() throws Exception {
        MainActivity main = signIn();
        network(ConnectivityManager.TYPE_WIFI);
        app.server.slowFiles(100);
        cacheVideo(main, monomialVideo());
        for (long cut : new long[]{8192, 24576}) {
            AppRule.idleUntil(() -> !service().getCacheList().isEmpty() && service().getCacheList().get(0).getProgress() >= cut);
            network(-1);
            // The same port keeps the download URLs the service already holds valid.
            int port = URI.create(app.server.root()).getPort();
            app.server.stop();
            // Waits until the service has seen the loss before bringing the server and network
            // back.
            AppRule.idleUntil(() -> service().getCacheList().get(0).isPausedOrFailed());
            // A short pause keeps the recovery out of the same turn as the failure.
            AppRule.idle(200);
            app.server = BackendServer.start(port);
            app.server.slowFiles(100);
            network(ConnectivityManager.TYPE_WIFI);
        }
        AppRule.idleUntil(() -> cached(405));
        // 48 * 1024 is 49152 bytes, the file's full length.
        assertEquals(48 * 1024, new File(dir(405), "monomial.mp4").length());
    }

    @Test
    public void fileTheServerRefusesFailsAndDownloadsWhenStartedAgain() {
        MainActivity main = signIn();
        app.server.failNext("static/files/monomial.mp4");
        cacheVideo(main, monomialVideo());
        AppRule.idleUntil(() -> !service().getCacheList().isEmpty() && service().getCacheList().get(0).isPausedOrFailed());
        Notification shown = shadowOf(service()).getLastForegroundNotification();
        // On API 26 and later a notification posted to a missing channel is not shown, hence this
        // check.
        assertNotNull(main.getSystemService(NotificationManager.class).getNotificationChannel(shown.getChannelId()));

        CacheActivity home = AppRule.launch(CacheActivity.class);
        Views.click(home, "正在缓存(1)");
        Views.click(AppRule.follow(home, CachingActivity.class), "全部开始");
        AppRule.idleUntil(() -> cached(405));
    }

    @Test
    public void serviceDoesNotStopItselfUnderADownloadQueuedAfterTheQueueEmptied() {
        MainActivity main = signIn();
        cacheVideo(main, monomialVideo());
        AppRule.idleUntil(() -> cached(405));
        app.server.slowFiles(300);
        cacheVideo(main, recordVideo());
        AppRule.idleUntil(() -> service().getCacheList().size() == 1 && service().getCacheList().get(0).isRunning());
        // Moves the main looper clock 61 seconds forward while the second download is still
        // running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertFalse(shadowOf(service()).isStoppedBySelf());
        AppRule.idleUntil(() -> cached(402));
    }

    /**
     * True only when there is at least one page and every page is done; an empty list is false, so
     * missing rows cannot pass.
     */
    private static boolean allIn(List<Attach> pages) {
        for (Attach page : pages) {
            if (!page.isDone()) {
                return false;
            }
        }
        return !pages.isEmpty();
    }

    /** The phone's network changes (-1: none): the connectivity state and its broadcast, as Android sends them. */
    private static void network(int type) {
        // The disconnected case still puts a wifi-type NetworkInfo in the broadcast extra, while
        // the active network is set to null.
        NetworkInfo info = type < 0
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED)
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : info);
        Intent intent = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        intent.putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, info);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // Lets receivers handle the broadcast before the caller goes on.
        AppRule.idle(100);
    }
}
