/*
 * Drives order actions: listing, creating, cancelling, cancelling a refund application and
 * applying for a ticket. Each action sends its request to the MyOrdersModel singleton with this
 * presenter as the callback and registers the returned value via addDisposable. The model reports
 * back through the on... methods, each a one-line pass-through to the IMyOrdersView method of the
 * same name. Listing, creating, cancelling and ticket requests have their own failure callbacks.
 * This class declares no failure callback specific to cancelApplyRefund, and the generic onFail
 * passes any message on to the view's onFail.
 */
package com.evveno.coschoolmobile.newpackage.presenter;

import com.basemvp.BasePresenter;
import com.evveno.coschoolmobile.newpackage.bean.ApplyTicketReq;
import com.evveno.coschoolmobile.newpackage.bean.ApplyTicketRes;
import com.evveno.coschoolmobile.newpackage.bean.CreateOrderReq;
import com.evveno.coschoolmobile.newpackage.bean.CreateOrderRes;
import com.evveno.coschoolmobile.newpackage.bean.GetMyOrdersReq;
import com.evveno.coschoolmobile.newpackage.bean.GetMyOrdersRes;
import com.evveno.coschoolmobile.newpackage.bean.OrderNumberReq;
import com.evveno.coschoolmobile.newpackage.model.MyOrdersModel;
import com.evveno.coschoolmobile.newpackage.view.IMyOrdersView;

public class MyOrdersPresenter extends BasePresenter<IMyOrdersView> implements IMyOrdersPresenter {

    @Override
    public void getMyOrders(GetMyOrdersReq req) {
        addDisposable(MyOrdersModel.getInstance().getMyOrders(req,this));
    }

    @Override
    public void createOrders(CreateOrderReq req) {
        addDisposable(MyOrdersModel.getInstance().createOrders(req,this));
    }

    @Override
    public void cancelOrder(OrderNumberReq req) {
        addDisposable(MyOrdersModel.getInstance().cancelOrder(req,this));
    }

    /**
     * Takes the same OrderNumberReq type as cancelOrder, so both actions are built from the same
     * request shape.
     */
    @Override
    public void cancelApplyRefund(OrderNumberReq req) {
        addDisposable(MyOrdersModel.getInstance().cancelApplyRefund(req,this));
    }

    @Override
    public void onSuccessGetMyOrders(GetMyOrdersRes res) {
        getAttachedView().onSuccessGetMyOrders(res);
    }

    @Override
    public void onFailGetMyOrders(String msg) {
        getAttachedView().onFailGetMyOrders(msg);
    }

    @Override
    public void onSuccessCreateOrders(CreateOrderRes res) {
        getAttachedView().onSuccessCreateOrders(res);
    }

    @Override
    public void onFailCreateOrders(String msg) {
        getAttachedView().onFailCreateOrders(msg);
    }

    /**
     * This is the catch-all failure path; it reaches the view's onFail, not one of the
     * action-specific failure methods.
     */
    @Override
    public void onFail(String msg) {
        getAttachedView().onFail(msg);
    }

    @Override
    public void onSuccessCancelOrder() {
        getAttachedView().onSuccessCancelOrder();
    }

    @Override
    public void onFailCancelOrder(String msg) {
        getAttachedView().onFailCancelOrder(msg);
    }

    /**
     * Like onSuccessCancelOrder, this success carries no payload to the view.
     */
    @Override
    public void onSuccessCancelApplyRefund() {
        getAttachedView().onSuccessCancelApplyRefund();
    }

    @Override
    public void applyTicket(ApplyTicketReq req) {
        addDisposable(MyOrdersModel.getInstance().applyTicket(req,this));
    }

    @Override
    public void onSuccessApplyTicket(ApplyTicketRes res) {
        getAttachedView().onSuccessApplyTicket(res);
    }

    @Override
    public void onFailApplyTicket(String msg) {
        getAttachedView().onFailApplyTicket(msg);
    }
}
