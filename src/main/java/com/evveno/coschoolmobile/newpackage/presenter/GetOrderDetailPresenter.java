/*
 * Passes itself to the model as the callback, so the reply comes back through
 * onSuccessGetOrderDetail or onFailGetOrderDetail, and each forwards its argument unchanged to the
 * IOrderDetailView.
 */
package com.evveno.coschoolmobile.newpackage.presenter;

import com.basemvp.BasePresenter;
import com.evveno.coschoolmobile.newpackage.bean.GetOrderDetailReq;
import com.evveno.coschoolmobile.newpackage.bean.GetOrderDetailRes;
import com.evveno.coschoolmobile.newpackage.model.GetOrderDetailModel;
import com.evveno.coschoolmobile.newpackage.view.IOrderDetailView;

/**
 * Requests order details from the GetOrderDetailModel instance. Both outcomes reach the attached
 * view; detach cancels a pending request.
 */
public class GetOrderDetailPresenter extends BasePresenter<IOrderDetailView> implements IGetOrderDetailPresenter {

    @Override
    public void getOrderDetail(GetOrderDetailReq getOrderDetailReq) {
        // getInstance supplies the model for the call, and the handle it returns goes to
        // addDisposable so the base presenter holds it.
        addDisposable(GetOrderDetailModel.getInstance().getOrderDetail(getOrderDetailReq,this));
    }

    @Override
    public void onSuccessGetOrderDetail(GetOrderDetailRes getOrderDetailRes) {
        getAttachedView().onSuccessGetOrderDetail(getOrderDetailRes);
    }

    @Override
    public void onFailGetOrderDetail(String error) {
        // The error string reaches the view as given; no default message is added here.
        getAttachedView().onFailGetOrderDetail(error);
    }
}
