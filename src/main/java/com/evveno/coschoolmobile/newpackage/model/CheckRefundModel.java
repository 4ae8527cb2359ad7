/*
 * Sends a refund-check request and forwards the outcome to an ICheckRefundPresenter. checkRefund
 * runs on the shared getInstance object, subscribes at once and returns the Disposable. A reply
 * whose status equals the literal "000000000" reaches onSuccessCheckRefund; other replies and
 * stream errors both go to onFail.
 */
package com.evveno.coschoolmobile.newpackage.model;

import com.evveno.coschoolmobile.api.HttpMethods;
import com.evveno.coschoolmobile.newpackage.SchedulerTransformer;
import com.evveno.coschoolmobile.newpackage.bean.CheckRefundReq;
import com.evveno.coschoolmobile.newpackage.bean.CheckRefundRes;
import com.evveno.coschoolmobile.newpackage.presenter.ICheckRefundPresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class CheckRefundModel {
    private static CheckRefundModel instance;

    /**
     * The first call creates the instance; later calls return the same one.
     */
    public static CheckRefundModel getInstance() {
        if (instance == null) {
            instance = new CheckRefundModel();
        }
        return instance;
    }

    public Disposable checkRefund(CheckRefundReq req, ICheckRefundPresenter iCheckRefundPresenter) {
        return HttpMethods.getInstance().getApiService().checkRefund(req)
                .compose(SchedulerTransformer.<CheckRefundRes>found())
                .subscribe(new Consumer<CheckRefundRes>() {
                    @Override
                    public void accept(CheckRefundRes checkRefundRes) throws Exception {
                        if (checkRefundRes.status.equals("000000000")) {
                            iCheckRefundPresenter.onSuccessCheckRefund(checkRefundRes);
                        } else {
                            iCheckRefundPresenter.onFail(checkRefundRes.message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors from the request stream arrive here, and so do exceptions thrown
                        // by the success consumer. The presenter gets throwable.toString(), not a
                        // response message.
                        iCheckRefundPresenter.onFail(throwable.toString());
                    }
                });
    }
}
