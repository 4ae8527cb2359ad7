/*
 * Sends order actions to the server: listing orders, creating an order, cancelling an order,
 * cancelling a refund application, and applying for a ticket. Each method subscribes to the
 * matching API service Observable after SchedulerTransformer.found() and reports to one
 * IMyOrdersPresenter. Success is decided by a status equal to the literal "000000000", and the
 * non-success branch passes the server message. Failures of the request itself pass the
 * Throwable's toString text to the same fail callback. The lazily created shared instance is the
 * only state, and callers keep the returned Disposable to cancel.
 */
package com.evveno.coschoolmobile.newpackage.model;

import com.evveno.coschoolmobile.api.HttpMethods;
import com.evveno.coschoolmobile.newpackage.SchedulerTransformer;
import com.evveno.coschoolmobile.newpackage.bean.ApplyTicketReq;
import com.evveno.coschoolmobile.newpackage.bean.ApplyTicketRes;
import com.evveno.coschoolmobile.newpackage.bean.CancelApplyRefundRes;
import com.evveno.coschoolmobile.newpackage.bean.CancelOrderRes;
import com.evveno.coschoolmobile.newpackage.bean.CreateOrderReq;
import com.evveno.coschoolmobile.newpackage.bean.CreateOrderRes;
import com.evveno.coschoolmobile.newpackage.bean.GetMyOrdersReq;
import com.evveno.coschoolmobile.newpackage.bean.GetMyOrdersRes;
import com.evveno.coschoolmobile.newpackage.bean.OrderNumberReq;
import com.evveno.coschoolmobile.newpackage.presenter.IMyOrdersPresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class MyOrdersModel {
    /**
     * Shared instance, created on the first getInstance call and returned by every later call.
     */
    private static MyOrdersModel instance=null;
    public static MyOrdersModel getInstance(){
        if(instance==null){
            instance=new MyOrdersModel();
        }
        return instance;
    }
    /**
     * Passes the full GetMyOrdersRes on success, so the presenter reads the order data from it.
     */
    public Disposable getMyOrders(GetMyOrdersReq req, final IMyOrdersPresenter iMyOrdersPresenter){
        return   HttpMethods.getInstance().getApiService().getMyOrders(req)
                .compose(SchedulerTransformer.<GetMyOrdersRes>found())
                .subscribe(new Consumer<GetMyOrdersRes>() {
                    @Override
                    public void accept(GetMyOrdersRes getMyOrdersRes) throws Exception {
                        if(getMyOrdersRes.status.equals("000000000")){
                            iMyOrdersPresenter.onSuccessGetMyOrders(getMyOrdersRes);
                        }else{
                            iMyOrdersPresenter.onFailGetMyOrders(getMyOrdersRes.message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        iMyOrdersPresenter.onFailGetMyOrders(throwable.toString());
                    }
                });
    }

    public Disposable createOrders(CreateOrderReq req, final IMyOrdersPresenter iMyOrdersPresenter) {
        return HttpMethods.getInstance().getApiService().createOrder(req)
                .compose(SchedulerTransformer.<CreateOrderRes>found())
                .subscribe(new Consumer<CreateOrderRes>() {
                    @Override
                    public void accept(CreateOrderRes createOrderRes) throws Exception {
                        if(createOrderRes.status.equals("000000000")){
                            iMyOrdersPresenter.onSuccessCreateOrders(createOrderRes);
                        }else{
                            iMyOrdersPresenter.onFailCreateOrders(createOrderRes.message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        iMyOrdersPresenter.onFailCreateOrders(throwable.toString());
                    }
                });
    }

    /**
     * Success carries no data: onSuccessCancelOrder takes no argument, and nothing in the response
     * beyond status and message is used.
     */
    public Disposable cancelOrder(OrderNumberReq req, final IMyOrdersPresenter iMyOrdersPresenter){
        return HttpMethods.getInstance().getApiService().cancelOrder(req)
                .compose(SchedulerTransformer.<CancelOrderRes>found())
                .subscribe(new Consumer<CancelOrderRes>() {
                    @Override
                    public void accept(CancelOrderRes cancelOrderRes) throws Exception {
                        if(cancelOrderRes.status.equals("000000000")){
                            iMyOrdersPresenter.onSuccessCancelOrder();
                        }else{
                            iMyOrdersPresenter.onFailCancelOrder(cancelOrderRes.message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        iMyOrdersPresenter.onFailCancelOrder(throwable.toString());
                    }
                });
    }
    /**
     * Unlike the other methods, success needs both the status match and a true result. A success
     * status with a false result is reported through the generic onFail with the server message.
     */
    public Disposable cancelApplyRefund(OrderNumberReq req, final IMyOrdersPresenter iMyOrdersPresenter) {
        return HttpMethods.getInstance().getApiService().cancelApplyRefund(req).compose(SchedulerTransformer.<CancelApplyRefundRes>found())
                .subscribe(new Consumer<CancelApplyRefundRes>() {
                    @Override
                    public void accept(CancelApplyRefundRes cancelApplyRefundRes) throws Exception {
                        if (cancelApplyRefundRes.status.equals("000000000") && cancelApplyRefundRes.result){
                            iMyOrdersPresenter.onSuccessCancelApplyRefund();
                        }else {
                            // Both failure paths here use the generic onFail rather than a
                            // method-specific callback, unlike the other calls in this class.
                            iMyOrdersPresenter.onFail(cancelApplyRefundRes.message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        iMyOrdersPresenter.onFail(throwable.toString());
                    }
                });
    }

    /**
     * On success the whole ApplyTicketRes is passed on, while on a non-success status only its
     * message is.
     */
    public Disposable applyTicket(ApplyTicketReq req, final IMyOrdersPresenter iMyOrdersPresenter){
        return  HttpMethods.getInstance().getApiService().applyTicket(req)
                .compose(SchedulerTransformer.<ApplyTicketRes>found())
                .subscribe(new Consumer<ApplyTicketRes>() {
                    @Override
                    public void accept(ApplyTicketRes applyTicketRes) throws Exception {
                        if(applyTicketRes.status.equals("000000000")){
                            iMyOrdersPresenter.onSuccessApplyTicket(applyTicketRes);
                        }else{
                            iMyOrdersPresenter.onFailApplyTicket(applyTicketRes.message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        iMyOrdersPresenter.onFailApplyTicket(throwable.toString());
                    }
                });
    }
}
