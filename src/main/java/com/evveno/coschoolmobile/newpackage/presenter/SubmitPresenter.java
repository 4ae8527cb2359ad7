/*
 * Sends a SubmitReq through the SubmitModel singleton, registering the returned value with
 * addDisposable. The model's onSuccess maps to the view's successSubmit, and onFail maps to the
 * view's failed.
 */
package com.evveno.coschoolmobile.newpackage.presenter;

import com.basemvp.BasePresenter;
import com.evveno.coschoolmobile.newpackage.bean.SubmitReq;
import com.evveno.coschoolmobile.newpackage.model.SubmitModel;
import com.evveno.coschoolmobile.newpackage.view.ISubmitView;

public class SubmitPresenter extends BasePresenter<ISubmitView> implements ISubmitPresenter {

    @Override
    public void submit(SubmitReq req) {
        addDisposable(SubmitModel.getInstance().submit(req,this));
    }

    @Override
    public void onSuccess() {
        getAttachedView().successSubmit();
    }

    @Override
    public void onFail(String msg) {
        getAttachedView().failed(msg);
    }
}
