/*
 * Submits a refund request through the RefundModel singleton with this presenter as the callback
 * and registers the returned value with addDisposable. The model answers with onSuccessRefund
 * carrying a RefundRes, or with onFail and a message, and both go straight to IRefundView.
 */
package com.evveno.coschoolmobile.newpackage.presenter;

import com.basemvp.BasePresenter;
import com.evveno.coschoolmobile.newpackage.bean.RefundReq;
import com.evveno.coschoolmobile.newpackage.bean.RefundRes;
import com.evveno.coschoolmobile.newpackage.model.RefundModel;
import com.evveno.coschoolmobile.newpackage.view.IRefundView;

public class RefundPresenter extends BasePresenter<IRefundView> implements IRefundPresenter {
    @Override
    public void refund(RefundReq req) {
        addDisposable(RefundModel.getInstance().refund(req,this));
    }

    @Override
    public void onSuccessRefund(RefundRes res) {
        getAttachedView().onSuccessRefund(res);
    }

    @Override
    public void onFail(String msg) {
        getAttachedView().onFail(msg);
    }
}
