package com.evveno.coschoolmobile.newpackage.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.Views;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class PointsDetailTest {

    @Rule
    public AppRule app = new AppRule();

    private static String name(LinearLayout items) {
        return items.getChildCount() < 2 ? null : Views.text(items.getChildAt(1), R.id.tv_2);
    }

    /** The day header's points. */
    private static String dayPoints(LinearLayout items) {
        return Views.text(items.getChildAt(0), R.id.tv_2);
    }

    /** The week's calendar: a day tapped lists its point records under its own points; the rule link opens the rule page. */
    @Test
    public void dayListsItsPointsAndRuleOpens() {
        AppRule.signIn();
        String rule = app.server.root() + "h5/pointRule.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PointsDetailActivity.class)
                .putExtra(PointsDetailActivity.KEY_POINTS, "3").putExtra(PointsDetailActivity.KEY_POINTSRULE_URL, rule);
        PointsDetailActivity points = AppRule.launch(PointsDetailActivity.class, intent);
        assertEquals("3", ((TextView) points.findViewById(R.id.tv_points)).getText().toString());

        View week = points.pointDetailCalendarFragmentList.get(100).getView();
        LinearLayout items = week.findViewById(R.id.lr_item_points);
        AppRule.idleUntil(() -> items.getChildCount() > 1); // today: the sign-in's daily points
        assertEquals("每日登录", name(items));
        assertEquals("2", dayPoints(items)); // the day's points, not the total
        // The days take taps once the week's point days have come back.
        AppRule.idleUntil(() -> week.findViewById(R.id.rl_d5).hasOnClickListeners());
        week.findViewById(R.id.rl_d5).performClick(); // the window ends today: d5 is yesterday
        AppRule.idleUntil(() -> "收藏课程".equals(name(items)));
        assertEquals("1", dayPoints(items));

        points.findViewById(R.id.tv_points_rule).performClick();
        WebViewActivity page = AppRule.follow(points, WebViewActivity.class);
        assertNotNull(Views.text(page, "积分规则"));
        assertEquals(rule, Shadows.shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
