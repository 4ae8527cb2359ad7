/*
 * Declares the order detail flow for an IOrderDetailView: one request, then either the result or
 * an error string, which GetOrderDetailPresenter forwards unchanged to the view.
 */
package com.evveno.coschoolmobile.newpackage.presenter;

import com.basemvp.IBasePresenter;
import com.evveno.coschoolmobile.newpackage.bean.GetOrderDetailReq;
import com.evveno.coschoolmobile.newpackage.bean.GetOrderDetailRes;
import com.evveno.coschoolmobile.newpackage.view.IOrderDetailView;

public interface IGetOrderDetailPresenter extends IBasePresenter<IOrderDetailView> {

    void getOrderDetail(GetOrderDetailReq getOrderDetailReq);

    void onSuccessGetOrderDetail(GetOrderDetailRes getOrderDetailRes);

    void onFailGetOrderDetail(String error);

}
