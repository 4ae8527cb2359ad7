/*
 * Drives the refund flow from the orders list. A paid order for course 102 is opened from the
 * first row of tab 2. Submitting with no reason must leave the order SUCCESSFUL. After the reason
 * sheet's default is confirmed and an explanation typed, submitting finishes the page with
 * RESULT_OK and the order reads REFUNDING.
 */
package com.evveno.coschoolmobile.newpackage.activity;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.Orders;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.Views;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ApplyForRefundTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void refundWithWheelReason() {
        AppRule.signIn();
        String no = Orders.buy(102, "99.00");
        // Paying on the server first is what gives the row in tab 2 the refund action on tv_right.
        app.server.markPaid(no);
        MyOrdersActivity orders = AppRule.launch(MyOrdersActivity.class);
        Orders.row(MyOrdersTabsTest.tab(orders, 2), 0).findViewById(R.id.tv_right).performClick();
        ApplyForRefundActivity refund = AppRule.follow(orders, ApplyForRefundActivity.class);
        assertEquals("英语口语直播课", ((TextView) refund.findViewById(R.id.tv_coursename)).getText().toString());

        refund.findViewById(R.id.tv_submit).performClick(); // no reason yet: refused on the page
        // The idle gives any request time to complete; the unchanged state then shows nothing was
        // sent.
        AppRule.idle(300);
        assertEquals("SUCCESSFUL", Orders.state(no));

        refund.findViewById(R.id.tv_refund_reason).performClick();
        DialogFragment sheet = Views.shown(refund, "reason");
        // Confirming without moving the wheel takes its default reason, which the next assertion
        // reads back.
        sheet.getView().findViewById(R.id.confirm_tv).performClick();
        AppRule.idle(200);
        assertEquals("不想学习这门课程了", ((TextView) refund.findViewById(R.id.tv_refund_reason)).getText().toString());
        Views.type(refund, R.id.et_explain, "时间冲突");
        refund.findViewById(R.id.tv_submit).performClick();
        // Submitting completes asynchronously, so the test waits for the page to finish before
        // reading its result.
        AppRule.idleUntil(refund::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(refund).getResultCode());
        assertEquals("REFUNDING", Orders.state(no));
    }
}
