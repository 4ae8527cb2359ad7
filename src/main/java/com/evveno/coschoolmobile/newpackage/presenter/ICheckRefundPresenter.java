/*
 * Declares the refund check flow for an ICheckRefundView: checkRefund takes the request, and the
 * outcome comes back through onSuccessCheckRefund with the result or onFail with a message.
 */
package com.evveno.coschoolmobile.newpackage.presenter;

import com.basemvp.IBasePresenter;
import com.evveno.coschoolmobile.newpackage.bean.CheckRefundReq;
import com.evveno.coschoolmobile.newpackage.bean.CheckRefundRes;
import com.evveno.coschoolmobile.newpackage.view.ICheckRefundView;

public interface ICheckRefundPresenter extends IBasePresenter<ICheckRefundView> {

    void checkRefund(CheckRefundReq checkRefundReq);

    void onSuccessCheckRefund(CheckRefundRes checkRefundRes);

    void onFail(String error);
}
