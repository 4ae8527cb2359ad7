/*
 * Callbacks for order operations: listing orders, cancelling an order, cancelling a refund
 * application, creating orders and applying tickets. Both cancel success callbacks carry no data,
 * and every failure callback receives a message string.
 */
package com.evveno.coschoolmobile.newpackage.view;

import com.basemvp.IBaseView;
import com.evveno.coschoolmobile.newpackage.bean.ApplyTicketRes;
import com.evveno.coschoolmobile.newpackage.bean.CreateOrderRes;
import com.evveno.coschoolmobile.newpackage.bean.GetMyOrdersRes;

public interface IMyOrdersView extends IBaseView {
    void onSuccessGetMyOrders(GetMyOrdersRes res);

    void onSuccessCancelOrder();

    void onSuccessCancelApplyRefund();

    void onFail(String msg);

    void onSuccessCreateOrders(CreateOrderRes res);

    void onFailCreateOrders(String s);

    void onSuccessApplyTicket(ApplyTicketRes res);

    void onFailApplyTicket(String msg);

    void onFailCancelOrder(String s);

    void onFailGetMyOrders(String msg);
}
