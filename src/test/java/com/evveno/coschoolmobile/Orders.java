package com.evveno.coschoolmobile;

import com.evveno.coschoolbase.domain.datasource.api.CourseSelectApi;
import com.evveno.coschoolbase.domain.datasource.api.MyApi;
import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.BuyCourseRequest;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.MyOrderListPrs;
import com.evveno.coschoolbase.vo.Order;
import com.evveno.coschoolmobile.api.HttpMethods;
import com.evveno.coschoolmobile.newpackage.bean.ApplyTicketReq;
import com.evveno.coschoolmobile.newpackage.bean.GetOrderDetailReq;
import com.evveno.coschoolmobile.newpackage.bean.GetOrderDetailRes;
import com.evveno.coschoolmobile.newpackage.bean.RefundReq;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** Order set-up for the order tests, through the app's own requests (the signed-in learner). */
public final class Orders {

    private Orders() {
    }

    /** Opens an order for the course at its price, the request the course page's buy button sends. */
    public static String buy(int courseId, String price) {
        return RsGenerator.create(RuntimeEnvironment.getApplication(), CourseSelectApi.class)
                .buyCourse(new BuyCourseRequest(courseId, price, "CNY")).blockingFirst().getResult().getOrderNumber();
    }

    /** Cancels an open order, the request the order list's cancel button sends. */
    public static void cancel(String orderNumber) {
        com.evveno.coschoolbase.domain.datasource.api.requestbody.CancelOrderPrs prs =
                new com.evveno.coschoolbase.domain.datasource.api.requestbody.CancelOrderPrs();
        prs.setOrderNumber(orderNumber);
        RsGenerator.create(RuntimeEnvironment.getApplication(), MyApi.class).cancelOrder(prs).blockingFirst();
    }

    /** The order's state as the order list reports it. */
    public static String state(String orderNumber) {
        for (Order o : RsGenerator.create(RuntimeEnvironment.getApplication(), MyApi.class)
                .orders(new MyOrderListPrs()).blockingFirst().getResult().getData()) {
            if (o.getOrderNumber().equals(orderNumber)) {
                return o.getState();
            }
        }
        return null;
    }

    /** Buys course 102, has the order paid and asks for its refund, the request the refund page sends; answers the order number. */
    public static String refunding(BackendServer server, String cause) {
        String orderNumber = buy(102, "99.00");
        server.markPaid(orderNumber);
        RefundReq req = new RefundReq();
        req.orderNumber = orderNumber;
        req.requestCause = cause;
        req.refundDesc = "";
        HttpMethods.getInstance().getApiService().refund(req).blockingFirst();
        return orderNumber;
    }

    /** Applies for a personal invoice of a paid order, the request the invoice confirm page sends. */
    public static void invoice(String orderNumber, String email) {
        ApplyTicketReq req = new ApplyTicketReq();
        req.orderId = orderNumber;
        req.purchaserName = "测试学生";
        req.purchaserEmail = email;
        HttpMethods.getInstance().getApiService().applyTicket(req).blockingFirst();
    }

    /** The order as its detail page loads it. */
    public static GetOrderDetailRes.ResultBean detail(String orderNumber) {
        GetOrderDetailReq req = new GetOrderDetailReq();
        req.orderNumber = orderNumber;
        return HttpMethods.getInstance().getApiService().getOrderDetail(req).blockingFirst().result;
    }

    /** Waits until the list shows item i, then answers its row view. */
    public static View row(RecyclerView rv, int i) {
        AppRule.idleUntil(() -> {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 1920);
            return rv.getAdapter() != null && rv.getAdapter().getItemCount() > i && rv.findViewHolderForAdapterPosition(i) != null;
        });
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }
}
