/*
 * Puts an order into refund through Orders.refunding with a reason, then opens it from the
 * my-orders tabs. The pending refund shows on tab 4 and its check screen shows the reason; once
 * the server refuses the refund, tab 6 shows it, and its screen shows both the refusal and the
 * original reason.
 */
package com.evveno.coschoolmobile.newpackage.activity;

import android.view.View;
import android.widget.TextView;

import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.Views;
import com.evveno.coschoolmobile.Orders;
import com.evveno.coschoolmobile.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ViewRefundTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void pendingRefundFromItsTab() {
        AppRule.signIn();
        String no = Orders.refunding(app.server, "我买错了");
        MyOrdersActivity orders = AppRule.launch(MyOrdersActivity.class);
        View row = Orders.row(MyOrdersTabsTest.tab(orders, 4), 0);
        assertEquals("待退款", Views.text(row, R.id.tv_states));
        row.findViewById(R.id.tv_left).performClick();
        NewCheckRefundActivity check = AppRule.follow(orders, NewCheckRefundActivity.class);
        // The reason is read from row 1 of the check screen's list, not row 0.
        View reason = Orders.row(check.findViewById(R.id.rcv), 1);
        assertEquals("我买错了", Views.text(reason, R.id.tv_refund_reason));
    }

    @Test
    public void refusedRefundShowsReason() {
        AppRule.signIn();
        String no = Orders.refunding(app.server, "我买错了");
        // The refusal is set on the server before the orders screen opens, so its first load
        // already lists the order under tab 6.
        app.server.auditRefund(no, false, "已超过退款期限");
        MyOrdersActivity orders = AppRule.launch(MyOrdersActivity.class);
        View row = Orders.row(MyOrdersTabsTest.tab(orders, 6), 0);
        assertEquals("拒绝退款", Views.text(row, R.id.tv_states));
        row.findViewById(R.id.tv_right).performClick();
        CheckRefusedRefundReasonActivity check = AppRule.follow(orders, CheckRefusedRefundReasonActivity.class);
        TextView refused = check.findViewById(R.id.tv_refused_desc);
        // The refusal text arrives after the screen opens, so the test waits for it to be
        // non-empty before comparing.
        AppRule.idleUntil(() -> refused.getText().length() > 0);
        assertEquals("已超过退款期限", refused.getText().toString());
        assertEquals("我买错了", ((TextView) check.findViewById(R.id.tv_refund_reason)).getText().toString());
    }
}
