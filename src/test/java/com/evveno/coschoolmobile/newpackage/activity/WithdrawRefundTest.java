/*
 * Opens the detail of an order put into refund, withdraws the refund through the "cancelRefund"
 * dialog, and checks that the button text goes back to "申请退款" and that the server's order state is
 * "SUCCESSFUL".
 */
package com.evveno.coschoolmobile.newpackage.activity;

import android.content.Intent;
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
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WithdrawRefundTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void withdrawFromDetail() {
        AppRule.signIn();
        String no = Orders.refunding(app.server, "我买错了");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("order_number", no).putExtra("courseId", 102).putExtra("courseType", "LIVE").putExtra("orderSource", "APP_ANDROID");
        // The extras give the order number from Orders.refunding, course 102's id and type, and
        // the order's source.
        OrderDetailActivity detail = AppRule.launch(OrderDetailActivity.class, intent);
        TextView right = detail.findViewById(R.id.tv_right2);
        // The right-hand button's text depends on the loaded order, so the test waits for "取消退款"
        // before tapping it.
        AppRule.idleUntil(() -> "取消退款".equals(right.getText().toString()));
        right.performClick();
        DialogFragment dialog = Views.shown(detail, "cancelRefund");
        dialog.getView().findViewById(R.id.cancel_btn).performClick(); // the left button confirms
        AppRule.idleUntil(() -> "申请退款".equals(right.getText().toString()));
        // The button text alone could change on the screen only; the order's state confirms the
        // withdrawal reached the server.
        assertEquals("SUCCESSFUL", Orders.state(no));
    }
}
