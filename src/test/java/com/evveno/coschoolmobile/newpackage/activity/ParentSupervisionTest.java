package com.evveno.coschoolmobile.newpackage.activity;

import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.Views;
import com.evveno.coschoolmobile.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class ParentSupervisionTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void supervisionListsTheCoursesLessons() {
        MainActivity main = AppRule.signIn();
        Views.click(main, "我的课程");
        Views.click(main, "家长督学");
        NewParentInspectorActivity supervision = AppRule.follow(main, NewParentInspectorActivity.class);
        AppRule.idleUntil(() -> Views.text(supervision, "第1课时  有理数的概念") != null);
        assertNotNull(Views.text(supervision, "数学直播课"));
    }
}
