/*
 * Declares the order management flow for an IMyOrdersView: listing, creating and cancelling
 * orders, cancelling a refund application and applying for a ticket, each reported through its own
 * callbacks.
 */
package com.evveno.coschoolmobile.newpackage.presenter;

import com.basemvp.IBasePresenter;
import com.evveno.coschoolmobile.newpackage.bean.ApplyTicketReq;
import com.evveno.coschoolmobile.newpackage.bean.ApplyTicketRes;
import com.evveno.coschoolmobile.newpackage.bean.CreateOrderReq;
import com.evveno.coschoolmobile.newpackage.bean.CreateOrderRes;
import com.evveno.coschoolmobile.newpackage.bean.GetMyOrdersReq;
import com.evveno.coschoolmobile.newpackage.bean.GetMyOrdersRes;
import com.evveno.coschoolmobile.newpackage.bean.OrderNumberReq;
import com.evveno.coschoolmobile.newpackage.view.IMyOrdersView;

public interface IMyOrdersPresenter extends IBasePresenter<IMyOrdersView> {


    /**
     * Takes the same OrderNumberReq as cancelApplyRefund, and both success callbacks carry no
     * data.
     */
    void cancelOrder(OrderNumberReq orderNumberReq);

    void getMyOrders(GetMyOrdersReq req);

    void onSuccessGetMyOrders(GetMyOrdersRes getMyOrdersRes);

    void onFailGetMyOrders(String error);

    void onSuccessCancelOrder();

    void onFailCancelOrder(String error);

    void applyTicket(ApplyTicketReq req);

    void onSuccessApplyTicket(ApplyTicketRes res);

    void onFail(String error);

    void onFailApplyTicket(String error);

    /**
     * Has no failure callback named after it; onFail is the only failure callback not tied to one
     * request by name.
     */
    void cancelApplyRefund(OrderNumberReq orderNumberReq);

    void onSuccessCancelApplyRefund();

    void createOrders(CreateOrderReq req);

    void onSuccessCreateOrders(CreateOrderRes req);

    void onFailCreateOrders(String error);

}
