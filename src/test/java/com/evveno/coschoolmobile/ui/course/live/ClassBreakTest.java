package com.evveno.coschoolmobile.ui.course.live;

import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.widget.TextView;

import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.Views;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.CmsService;

import static org.junit.Assert.assertTrue;

/** Entering the live class during a break: the rest counts down and then goes; back during it asks to leave. */
@RunWith(RobolectricTestRunner.class)
public class ClassBreakTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void theBreakCountsDownThenTheClassGoesOn() {
        AppRule.signIn();
        CmsService.of(app.server).startBreak(302, 3);
        LiveRefactorActivity live = LiveClass.enter(101, LiveRefactorActivity.class);
        DialogFragment rest = Views.shown(live, "class_rest");
        // What is left of the break when the class opened: under its three seconds, none of it counted yet.
        String left = ((TextView) rest.getView().findViewById(R.id.tv_second_unit)).getText().toString();
        assertTrue(left, left.equals("2") || left.equals("3"));

        rest.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Views.shown(live, "showCommentDialog");
        AppRule.idleUntil(() -> live.getSupportFragmentManager().findFragmentByTag("class_rest") == null);
    }
}
