/*
 * Follows one homework from the "我的作业" list into its HTML sheet and answers its blank exam through
 * the page bridge. It checks the marks, then returns to the list and finds the homework on the
 * completed tab. Reopened from there, the sheet loads its marks directly, and back closes it.
 */
package com.evveno.coschoolmobile.newpackage.activity;

import android.support.design.widget.TabLayout;
import android.webkit.WebView;

import com.evveno.coschoolmobile.AnswerPage;
import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.Views;
import com.evveno.coschoolmobile.ui.main.MainActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeworkSheetTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void doneHomeworkIsMarkedAndListedAsCompleted() throws Exception {
        MainActivity main = AppRule.signIn();
        Views.click(main, "我的");
        Views.click(main, "我的作业");
        MyHomeWorkActivity list = AppRule.follow(main, MyHomeWorkActivity.class);
        Views.click(list, "有理数加法作业");
        NewHomeWorkHtmlActivity sheet = AppRule.follow(list, NewHomeWorkHtmlActivity.class);
        WebView web = sheet.findViewById(R.id.webview);

        JSONObject blank = AnswerPage.awaitCall(web, "getBlankExam");
        // The first item's id 7011 is the one the submitted answer below must name.
        assertEquals(7011, blank.getJSONArray("workitemList").getJSONObject(0).getLong("workItemId"));
        // The last argument, 95, returns as timeConsuming in the marks.
        AnswerPage.call(web, "submitExam", "[{\"selection\":\"B\",\"workItemId\":7011}]", false, true, 95);
        JSONObject marked = AnswerPage.awaitCall(web, "getCorrectAnswer");
        // One item, answered right, gives an accuracy of "100".
        assertEquals("100", marked.getString("accuracy"));
        assertEquals(95, marked.getLong("timeConsuming"));

        sheet.onBackPressed();
        assertTrue(sheet.isFinishing());
        // Resuming the list is what lets it reload before the completed tab is chosen.
        AppRule.returnTo(list, sheet);
        ((TabLayout) list.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // The completed row is recognised by its course label, which appears once that tab's list
        // has loaded.
        AppRule.idleUntil(() -> Views.text(list, "(数学直播课)") != null);

        // From the completed tab the homework opens on its marks; back then just closes it.
        Views.click(list, "有理数加法作业");
        NewHomeWorkHtmlActivity marks = AppRule.follow(list, NewHomeWorkHtmlActivity.class);
        // Opened from the completed tab, the page asks for the marks straight away, with no blank
        // exam first.
        AnswerPage.awaitCall(marks.findViewById(R.id.webview), "getCorrectAnswer");
        marks.onBackPressed();
        assertTrue(marks.isFinishing());
    }
}
