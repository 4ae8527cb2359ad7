package com.evveno.coschoolmobile.newpackage.activity;

import android.content.Intent;
import android.webkit.WebView;

import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.Views;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PointsRulePageTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void pointsRuleLinkShowsTheRulePage() {
        AppRule.signIn();
        String rule = app.server.root() + "h5/pointRule.html";
        // As the 我的 page opens the points detail with the rule link the server gave it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PointsDetailActivity.class)
                .putExtra(PointsDetailActivity.KEY_POINTS, "3").putExtra(PointsDetailActivity.KEY_POINTSRULE_URL, rule);
        PointsDetailActivity points = AppRule.launch(PointsDetailActivity.class, intent);
        points.findViewById(R.id.tv_points_rule).performClick();
        WebViewActivity page = AppRule.follow(points, WebViewActivity.class);
        assertNotNull(Views.text(page, "积分规则"));
        assertEquals(rule, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
