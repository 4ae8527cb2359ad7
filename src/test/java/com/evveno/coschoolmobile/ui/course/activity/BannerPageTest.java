/*
 * Checks that a link banner on the main screen opens BannerContentHtmlActivity on the course page
 * URL, and that the page title shows in that screen once the WebView reports it. The test clicks
 * banner pages until one of them starts that activity. It then launches the activity itself from
 * the captured intent.
 */
package com.evveno.coschoolmobile.ui.course.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.Views;
import com.evveno.coschoolmobile.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BannerPageTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void linkBannerShowsItsPageUnderItsTitle() {
        MainActivity main = AppRule.signIn();
        // Waits until the slide view exists and its pager has more than one child, so that there
        // is more than one page to try.
        AppRule.idleUntil(() -> main.findViewById(R.id.slide_view) != null
                && ((ViewGroup) ((ViewGroup) main.findViewById(R.id.slide_view)).getChildAt(0)).getChildCount() > 1);
        ViewGroup pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.slide_view)).getChildAt(0);
        Intent page = null;
        // The loop stops at the first page whose intent targets the banner screen; other pages may
        // start another screen or nothing.
        for (int i = 0; i < pager.getChildCount() && page == null; i++) {
            pager.getChildAt(i).performClick();
            Intent started = shadowOf(main).getNextStartedActivity();
            if (started != null && started.getComponent().getClassName().equals(BannerContentHtmlActivity.class.getName())) {
                page = started;
            }
        }
        // The shadow only records the started intent, so the activity is launched explicitly with
        // it.
        BannerContentHtmlActivity banner = AppRule.launch(BannerContentHtmlActivity.class, page);
        WebView web = banner.findViewById(R.id.webview);
        String url = app.server.root() + "h5/course.html?courseId=103";
        // The expected URL is the server root plus the course page for courseId 103.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The page's title, as the WebView reports it once the page has loaded.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "数学录播课");
        assertNotNull(Views.text(banner, "数学录播课"));
    }
}
