/*
 * Result callbacks: onSuccessRefund receives a RefundRes, and onFail receives a message.
 */
package com.evveno.coschoolmobile.newpackage.view;

import com.basemvp.IBaseView;
import com.evveno.coschoolmobile.newpackage.bean.RefundRes;

public interface IRefundView extends IBaseView {
    void onSuccessRefund(RefundRes res);

    void onFail(String msg);
}
