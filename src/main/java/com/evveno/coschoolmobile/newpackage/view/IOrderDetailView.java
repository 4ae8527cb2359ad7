/*
 * Result callbacks: onSuccessGetOrderDetail receives a GetOrderDetailRes, and onFailGetOrderDetail
 * receives an error message.
 */
package com.evveno.coschoolmobile.newpackage.view;

import com.basemvp.IBaseView;
import com.evveno.coschoolmobile.newpackage.bean.GetOrderDetailRes;

public interface IOrderDetailView extends IBaseView{

    void onSuccessGetOrderDetail(GetOrderDetailRes res);

    void onFailGetOrderDetail(String msg);
}
