/*
 * Submits a refund request and reports the outcome to an IRefundPresenter. A status equal to the
 * literal "000000000" passes the full RefundRes, and otherwise the server message or the Throwable
 * text goes through onFail. The returned Disposable cancels the call, and the only state is the
 * lazily created shared instance.
 */
package com.evveno.coschoolmobile.newpackage.model;

import com.evveno.coschoolmobile.api.HttpMethods;
import com.evveno.coschoolmobile.newpackage.SchedulerTransformer;
import com.evveno.coschoolmobile.newpackage.bean.RefundReq;
import com.evveno.coschoolmobile.newpackage.bean.RefundRes;
import com.evveno.coschoolmobile.newpackage.presenter.IRefundPresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class RefundModel {
    /**
     * Shared instance, created on the first getInstance call and returned by every later call.
     */
    private static RefundModel instance=null;
    public static RefundModel getInstance(){
        if(instance==null){
            instance=new RefundModel();
        }
        return instance;
    }
    public Disposable refund(RefundReq req, final IRefundPresenter iRefundPresenter){
        return HttpMethods.getInstance().getApiService().refund(req)
                .compose(SchedulerTransformer.<RefundRes>found())
                .subscribe(new Consumer<RefundRes>() {
                    @Override
                    public void accept(RefundRes refundRes) throws Exception {
                        if(refundRes.status.equals("000000000")){
                            iRefundPresenter.onSuccessRefund(refundRes);
                        }else{
                            iRefundPresenter.onFail(refundRes.message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Request failures and non-success responses share onFail, so the
                        // presenter can tell them apart only by the message text.
                        iRefundPresenter.onFail(throwable.toString());
                    }
                });
    }
}
