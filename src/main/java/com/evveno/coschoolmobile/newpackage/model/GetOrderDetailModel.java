/*
 * Fetches an order's detail and reports it to an IGetOrderDetailPresenter. getOrderDetail runs on
 * the object from getInstance, subscribes at once and returns a Disposable for cancelling
 * callbacks. A status equal to the literal "000000000" reaches onSuccessGetOrderDetail. Otherwise
 * onFailGetOrderDetail gets the response message, or the throwable's text on a stream error.
 */
package com.evveno.coschoolmobile.newpackage.model;

import com.evveno.coschoolmobile.api.HttpMethods;
import com.evveno.coschoolmobile.newpackage.SchedulerTransformer;
import com.evveno.coschoolmobile.newpackage.bean.GetOrderDetailReq;
import com.evveno.coschoolmobile.newpackage.bean.GetOrderDetailRes;
import com.evveno.coschoolmobile.newpackage.presenter.IGetOrderDetailPresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class GetOrderDetailModel {
    private static GetOrderDetailModel instance;

    /**
     * Creates the single instance on the first call; every later call returns it unchanged.
     */
    public static GetOrderDetailModel getInstance() {
        if (instance == null) {
            instance = new GetOrderDetailModel();
        }
        return instance;
    }

    public Disposable getOrderDetail(GetOrderDetailReq req, IGetOrderDetailPresenter iGetOrderDetailPresenter) {
        return HttpMethods.getInstance().getApiService().getOrderDetail(req)
                .compose(SchedulerTransformer.<GetOrderDetailRes>found())
                .subscribe(new Consumer<GetOrderDetailRes>() {
                    @Override
                    public void accept(GetOrderDetailRes getOrderDetailRes) throws Exception {
                        if (getOrderDetailRes.status.equals("000000000")) {
                            iGetOrderDetailPresenter.onSuccessGetOrderDetail(getOrderDetailRes);
                        } else {
                            iGetOrderDetailPresenter.onFailGetOrderDetail(getOrderDetailRes.message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // This is the same failure callback a rejected status uses, so the
                        // presenter can tell a transport error from a server refusal only by the
                        // text.
                        iGetOrderDetailPresenter.onFailGetOrderDetail(throwable.toString());
                    }
                });
    }
}
