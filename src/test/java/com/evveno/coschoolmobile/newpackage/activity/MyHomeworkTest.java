/*
 * Opens "我的作业" from the main screen and checks both tabs. Tab 0 lists the homework with its
 * pending and expired labels; tab 1 shows its empty view and not the homework.
 */
package com.evveno.coschoolmobile.newpackage.activity;

import android.support.design.widget.TabLayout;

import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.Views;
import com.evveno.coschoolmobile.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class MyHomeworkTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void homeworkTabsListOpenAndCompletedHomework() {
        MainActivity main = AppRule.signIn();
        Views.click(main, "我的");
        Views.click(main, "我的作业");
        MyHomeWorkActivity homework = AppRule.follow(main, MyHomeWorkActivity.class);
        // The list loads asynchronously, so the label checks wait for the homework title first.
        AppRule.idleUntil(() -> Views.text(homework, "有理数加法作业") != null);
        assertNotNull(Views.text(homework, "[ 待完成 ]"));
        assertNotNull(Views.text(homework, "[ 已过期 ]"));

        ((TabLayout) homework.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // The empty view shows only when the completed list has nothing, which is why the title
        // must be absent below.
        AppRule.idleUntil(() -> homework.findViewById(R.id.lr_empty).isShown());
        assertNull(Views.text(homework, "有理数加法作业"));
    }
}
