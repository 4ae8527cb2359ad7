/*
 * Result callbacks: onSuccessCheckRefund receives a CheckRefundRes, and onFail receives an error
 * message.
 */
package com.evveno.coschoolmobile.newpackage.view;

import com.basemvp.IBaseView;
import com.evveno.coschoolmobile.newpackage.bean.CheckRefundRes;

public interface ICheckRefundView extends IBaseView {
    void onSuccessCheckRefund(CheckRefundRes res);

    void onFail(String msg);
}
