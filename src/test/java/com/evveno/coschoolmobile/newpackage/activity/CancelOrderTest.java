/*
 * Cancels an unpaid order from the first row of the all tab. The row's left button opens a dialog,
 * and its cancel_btn, the confirming button here, closes the order. The test waits for the server
 * to report CANCELLED and for the row to show the closed state and the buy-again button.
 */
package com.evveno.coschoolmobile.newpackage.activity;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;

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
public class CancelOrderTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void cancelFromRowClosesOrder() {
        AppRule.signIn();
        String no = Orders.buy(102, "99.00");
        MyOrdersActivity orders = AppRule.launch(MyOrdersActivity.class);
        RecyclerView all = MyOrdersTabsTest.tab(orders, 0);
        Orders.row(all, 0).findViewById(R.id.tv_left).performClick();
        // The dialog is registered on the child fragment manager of the list's first fragment, not
        // the activity's, so it is looked up there; "cancleOrder" is its tag as spelled.
        DialogFragment dialog = Views.shown(orders.fragmentList.get(0).getChildFragmentManager(), "cancleOrder");
        dialog.getView().findViewById(R.id.cancel_btn).performClick(); // the left button confirms
        AppRule.idleUntil(() -> "CANCELLED".equals(Orders.state(no)));
        // Orders.row measures and lays out the list again on every poll, so the row's text is read
        // fresh each time until the reload shows the new state.
        AppRule.idleUntil(() -> "交易关闭".equals(Views.text(Orders.row(all, 0), R.id.tv_states)));
        assertEquals("再次购买", Views.text(Orders.row(all, 0), R.id.tv_right));
    }
}
