/*
 * Checks the rating flow of the interactive live screen. Rating once from the title's comment
 * button marks the class as rated, so a second tap only toasts and back then just asks to confirm
 * leaving. Without a rating, back opens the rating dialog and saving it finishes the screen.
 */
package com.evveno.coschoolmobile.ui.course.live;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.Views;
import com.evveno.coschoolmobile.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Rating the live class: from the title's comment button (once), or when leaving without a rating. */
@RunWith(RobolectricTestRunner.class)
public class RateClassTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void ratesFromTheTitleOnceAndThenLeavingOnlyAsksToConfirm() {
        LiveRefactorActivity live = LiveClass.enterInteractive(app);
        View comment = live.findViewById(R.id.rl_comment);
        // The comment button shows only after entry finishes, so the tap waits for it.
        AppRule.idleUntil(() -> comment.getVisibility() == View.VISIBLE);
        comment.performClick();
        View rate = Views.shown(live, "showCommentDialog").getView();
        ((RatingBar) rate.findViewById(R.id.rb_score)).setRating(4);
        ((EditText) rate.findViewById(R.id.et_content)).setText("讲得很清楚");
        rate.findViewById(R.id.tv_submit).performClick();
        AppRule.idleUntil(() -> "评论成功".equals(Views.toast()));
        // Rating from the title keeps the learner in class, unlike rating reached through back.
        assertFalse(live.isFinishing());

        comment.performClick();
        assertEquals("您已经评价过了", Views.toast());
        live.onBackPressed();
        View confirm = Views.shown(live, "confirmExitDialog").getView();
        assertEquals("确定要退出课堂吗？", ((TextView) confirm.findViewById(R.id.text_tv)).getText().toString());
        // The view with id cancel_btn carries the confirm text here, so it is the one tapped to
        // leave.
        TextView ok = confirm.findViewById(R.id.cancel_btn);
        assertEquals("确认", ok.getText().toString());
        ok.performClick();
        AppRule.idleUntil(live::isFinishing);
    }

    @Test
    public void leavingUnratedAsksForARatingAndLeavesWhenItIsSaved() {
        LiveRefactorActivity live = LiveClass.enterInteractive(app);
        live.onBackPressed();
        View rate = Views.shown(live, "showCommentDialog").getView();
        ((RatingBar) rate.findViewById(R.id.rb_score)).setRating(5);
        ((EditText) rate.findViewById(R.id.et_content)).setText("很好");
        rate.findViewById(R.id.tv_submit).performClick();
        // Saving the rating reached from back both posts it and finishes the screen; the success
        // toast is read afterwards.
        AppRule.idleUntil(live::isFinishing);
        assertEquals("评论成功", Views.toast());
    }
}
