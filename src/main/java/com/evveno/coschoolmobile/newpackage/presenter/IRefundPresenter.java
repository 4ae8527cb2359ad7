/*
 * Declares the refund request for an IRefundView: refund sends a RefundReq, and the outcome
 * arrives in onSuccessRefund with the result or onFail with a message.
 */
package com.evveno.coschoolmobile.newpackage.presenter;

import com.basemvp.IBasePresenter;
import com.evveno.coschoolmobile.newpackage.bean.RefundReq;
import com.evveno.coschoolmobile.newpackage.bean.RefundRes;
import com.evveno.coschoolmobile.newpackage.view.IRefundView;

public interface IRefundPresenter extends IBasePresenter<IRefundView> {

    void refund(RefundReq refundReq);

    void onSuccessRefund(RefundRes refundRes);

    void onFail(String error);
}
