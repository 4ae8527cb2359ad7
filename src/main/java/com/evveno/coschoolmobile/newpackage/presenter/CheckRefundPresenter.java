/*
 * Starts a refund check through CheckRefundModel and forwards either the response or the failure
 * message unchanged to the attached ICheckRefundView. The request's Disposable goes to
 * BasePresenter's addDisposable.
 */
package com.evveno.coschoolmobile.newpackage.presenter;

import com.basemvp.BasePresenter;
import com.evveno.coschoolmobile.newpackage.bean.CheckRefundReq;
import com.evveno.coschoolmobile.newpackage.bean.CheckRefundRes;
import com.evveno.coschoolmobile.newpackage.model.CheckRefundModel;
import com.evveno.coschoolmobile.newpackage.view.ICheckRefundView;

public class CheckRefundPresenter extends BasePresenter<ICheckRefundView> implements ICheckRefundPresenter {

    @Override
    public void checkRefund(CheckRefundReq req) {
        // This presenter is the callback target, so results return through the two methods below.
        addDisposable(CheckRefundModel.getInstance().checkRefund(req,this));
    }

    @Override
    public void onSuccessCheckRefund(CheckRefundRes checkRefundRes) {
        getAttachedView().onSuccessCheckRefund(checkRefundRes);
    }

    @Override
    public void onFail(String message) {
        getAttachedView().onFail(message);
    }
}
