/*
 * Opens an order's detail from row 0 of the all-orders tab in MyOrdersActivity and checks the two
 * states of that order. A paid order shows "交易成功", hides tv_left2, and its right button starts the
 * refund with the order serialised as dataBean. An open order shows "待支付", and its right button
 * starts payment with the order number and course id.
 */
package com.evveno.coschoolmobile.newpackage.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.Orders;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.Views;
import com.evveno.coschoolmobile.newpackage.bean.GetMyOrdersRes;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

    @Rule
    public AppRule app = new AppRule();

    /** A paid order opened from its row: paid state, no cancel button, refund starts with the order's data. */
    @Test
    public void paidOrderDetailOffersRefund() {
        AppRule.signIn();
        String no = Orders.buy(102, "99.00");
        app.server.markPaid(no);
        MyOrdersActivity orders = AppRule.launch(MyOrdersActivity.class);
        // Each test creates exactly one order, so row 0 of the all-orders tab is that order.
        Orders.row(MyOrdersTabsTest.tab(orders, 0), 0).performClick();
        OrderDetailActivity detail = AppRule.follow(orders, OrderDetailActivity.class);
        RecyclerView rcv = detail.findViewById(R.id.rcv);
        // The state label lives in row 0 of the detail list, not on the activity itself.
        assertEquals("交易成功", Views.text(Orders.row(rcv, 0), R.id.tv_state));
        // A paid order offers no left button, so it cannot be cancelled from here.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_left2).getVisibility());
        TextView right = detail.findViewById(R.id.tv_right2);
        assertEquals("申请退款", right.getText().toString());
        right.performClick();
        Intent refund = Shadows.shadowOf(detail).getNextStartedActivity();
        // The refund screen gets the whole order bean, so its number and time come from the order
        // itself.
        GetMyOrdersRes.ResultBean.DataBean bean = (GetMyOrdersRes.ResultBean.DataBean) refund.getSerializableExtra("dataBean");
        assertEquals(no, bean.orderNumber);
        assertNotEquals("", bean.createTime); // the order's time, not the (empty) invoice time
    }

    /** An open order's detail pays through the pay page. */
    @Test
    public void openOrderDetailPays() {
        AppRule.signIn();
        String no = Orders.buy(102, "99.00");
        MyOrdersActivity orders = AppRule.launch(MyOrdersActivity.class);
        Orders.row(MyOrdersTabsTest.tab(orders, 0), 0).performClick();
        OrderDetailActivity detail = AppRule.follow(orders, OrderDetailActivity.class);
        assertEquals("待支付", Views.text(Orders.row(detail.findViewById(R.id.rcv), 0), R.id.tv_state));
        // On an open order the same tv_right2 button pays instead of refunding.
        detail.findViewById(R.id.tv_right2).performClick();
        Intent pay = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(no, pay.getStringExtra("EXTRA_ORDER_NUMBER"));
        // The course id 102 passed to Orders.buy is carried through to the pay page.
        assertEquals(102, pay.getIntExtra("EXTRA_COURSE_ID", 0));
    }
}
