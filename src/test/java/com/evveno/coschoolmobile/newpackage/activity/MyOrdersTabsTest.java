package com.evveno.coschoolmobile.newpackage.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.Orders;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.ui.course.activity.PayDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static com.evveno.coschoolmobile.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyOrdersTabsTest {

    @Rule
    public AppRule app = new AppRule();

    /** Shows the tab and answers its list once loaded. */
    static RecyclerView tab(MyOrdersActivity orders, int tab) {
        ((ViewPager) orders.findViewById(R.id.viewpager)).setCurrentItem(tab);
        AppRule.idleUntil(() -> orders.fragmentList.get(tab).getView() != null);
        return orders.fragmentList.get(tab).getView().findViewById(R.id.rcv);
    }

    /** Each tab lists the orders of its states; a paid order's row offers invoice and refund, an open one pays. */
    @Test
    public void tabsListOrdersByStateAndRowPays() {
        AppRule.signIn();
        String open = Orders.buy(102, "99.00");
        String paid = Orders.buy(105, "129.00");
        app.server.markPaid(paid);
        MyOrdersActivity orders = AppRule.launch(MyOrdersActivity.class);

        RecyclerView all = tab(orders, 0);
        Orders.row(all, 1);
        assertEquals(3, all.getAdapter().getItemCount()); // two orders and the footer

        View success = Orders.row(tab(orders, 2), 0);
        assertEquals("订单号:" + paid, text(success, R.id.tv_order_number));
        assertEquals("交易成功", text(success, R.id.tv_states));
        assertEquals(View.VISIBLE, success.findViewById(R.id.tv_combination).getVisibility());
        assertEquals("申请开票", text(success, R.id.tv_left));
        assertEquals("申请退款", text(success, R.id.tv_right));
        assertEquals(View.VISIBLE, success.findViewById(R.id.tv_right).getVisibility());

        View ready = Orders.row(tab(orders, 1), 0);
        assertEquals("待支付", text(ready, R.id.tv_states));
        ready.findViewById(R.id.tv_right).performClick();
        Intent pay = Shadows.shadowOf(orders).getNextStartedActivity();
        assertEquals(PayDetailActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(open, pay.getStringExtra("EXTRA_ORDER_NUMBER"));
    }

    /** A failed first load is told and leaves the list in place; pulling it down loads the orders. */
    @Test
    public void failedFirstLoadKeepsListAndPullingReloadsIt() {
        AppRule.signIn();
        String open = Orders.buy(102, "99.00");
        app.server.failNext("m/v1/pay/order/course/queryList");
        app.server.failNext("m/v1/pay/order/course/queryList");
        ShadowToast.reset();
        MyOrdersActivity orders = AppRule.launch(MyOrdersActivity.class);
        RecyclerView all = tab(orders, 0);
        AppRule.idleUntil(() -> ShadowToast.shownToastCount() == 2); // the first loads of both shown tabs failed
        SwipeRefreshLayout srv = orders.fragmentList.get(0).getView().findViewById(R.id.srv);
        assertTrue(srv.isShown());
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(srv, "mListener").onRefresh();
        assertEquals("订单号:" + open, text(Orders.row(all, 0), R.id.tv_order_number));
    }

    /** Twenty rows a page: sliding to the end of the list loads the next page. */
    @Test
    public void slidingToEndLoadsNextPage() {
        AppRule.signIn();
        for (int i = 0; i < 21; i++) {
            Orders.cancel(Orders.buy(102, "99.00"));
        }
        MyOrdersActivity orders = AppRule.launch(MyOrdersActivity.class);
        RecyclerView all = tab(orders, 0);
        Orders.row(all, 0);
        assertEquals(21, all.getAdapter().getItemCount()); // 20 rows and the footer
        all.smoothScrollToPosition(20);
        AppRule.idleUntil(() -> all.getAdapter().getItemCount() == 22);
    }
}
