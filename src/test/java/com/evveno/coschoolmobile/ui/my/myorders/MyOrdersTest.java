/*
 * Checks the awaiting-payment filter on the My Orders screen and paying from an order row. Two
 * orders are bought through the Orders helper, and the first is marked paid on the test server, so
 * only course 102's order stays open. The filter should list just that row. Paying it from the
 * payment dialog should open PayResultActivity with the failure status and course 102, and the
 * order must not reach state SUCCESSFUL.
 */
package com.evveno.coschoolmobile.ui.my.myorders;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.Orders;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.Views;
import com.evveno.coschoolmobile.ui.course.activity.PayResultActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

    @Rule
    public AppRule app = new AppRule();

    /** The awaiting-payment filter lists the open order; paying it by Alipay ends unpaid on the failure page. */
    @Test
    public void filterThenPayWithChosenWay() {
        AppRule.signIn();
        String paid = Orders.buy(105, "129.00");
        app.server.markPaid(paid);
        String open = Orders.buy(102, "99.00");
        MyOrdersActivity orders = AppRule.launch(MyOrdersActivity.class);
        ((View) orders.findViewById(R.id.state_await_payment_tv).getParent()).performClick();
        RecyclerView rv = orders.findViewById(R.id.items_rv);
        // Waits until the first row is bound and the adapter holds exactly one item, which is the
        // filtered result.
        AppRule.idleUntil(() -> {
            View row = Orders.row(rv, 0).findViewById(R.id.course_name_tv);
            return row != null && rv.getAdapter().getItemCount() == 1;
        });
        View row = Orders.row(rv, 0);
        assertEquals("英语口语直播课", ((TextView) row.findViewById(R.id.course_name_tv)).getText().toString());
        row.findViewById(R.id.op_btn).performClick();
        DialogFragment payWay = Views.shown(orders, "payment");
        payWay.getView().findViewById(R.id.pay_btn).performClick();
        Intent result = AppRule.started(orders, PayResultActivity.class);
        assertEquals(PayResultActivity.PAY_STATUS_FAILURE, result.getStringExtra(PayResultActivity.EXTRA_PAY_STATUS));
        assertEquals(102, result.getIntExtra(PayResultActivity.EXTRA_COURSE_ID, 0));
        assertNotEquals("SUCCESSFUL", Orders.state(open));
    }
}
