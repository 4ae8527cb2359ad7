/*
 * Starts a desktop check through CheckDeskTopModel and forwards either the response or the failure
 * message unchanged to the attached ICheckDeskTopView. The request's Disposable goes to
 * BasePresenter's addDisposable.
 */
package com.evveno.coschoolmobile.newpackage.presenter;

import com.basemvp.BasePresenter;
import com.evveno.coschoolmobile.newpackage.bean.CheckDeskTopReq;
import com.evveno.coschoolmobile.newpackage.bean.CheckDeskTopRes;
import com.evveno.coschoolmobile.newpackage.model.CheckDeskTopModel;
import com.evveno.coschoolmobile.newpackage.view.ICheckDeskTopView;

public class CheckDeskTopPresenter extends BasePresenter<ICheckDeskTopView> implements ICheckDeskTopPresenter {

    @Override
    public void checkDeskTop(CheckDeskTopReq req) {
        // This presenter is passed as the callback, so the model's outcome arrives in the two
        // methods below.
        addDisposable(CheckDeskTopModel.getInstance().checkDeskTop(req,this));
    }

    @Override
    public void onSuccessCheckDeskTop(CheckDeskTopRes checkDeskTopRes) {
        getAttachedView().onSuccessCheckDeskTop(checkDeskTopRes);
    }

    @Override
    public void onFail(String message) {
        getAttachedView().onFail(message);
    }
}
