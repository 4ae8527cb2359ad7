/*
 * Requests a blank test from the shared TestModel instance with itself as the callback, then
 * forwards the success result or the error string unchanged to the attached IGetBlankTestView.
 */
package com.evveno.coschoolmobile.newpackage.presenter;

import com.basemvp.BasePresenter;
import com.evveno.coschoolmobile.newpackage.bean.GetBlankTestReq;
import com.evveno.coschoolmobile.newpackage.bean.GetBlankTestRes;
import com.evveno.coschoolmobile.newpackage.model.TestModel;
import com.evveno.coschoolmobile.newpackage.view.IGetBlankTestView;

public class GetBlankTestPresenter extends BasePresenter<IGetBlankTestView> implements IGetBlankTestPresenter {

    @Override
    public void getBlankTest(GetBlankTestReq req) {
        // The handle the model returns is registered through addDisposable; GetTestResultPresenter
        // calls the same TestModel instance.
        addDisposable(TestModel.getInstance().getBlankTest(req, this));
    }

    @Override
    public void onSuccessGetBlankTest(GetBlankTestRes getBlankTestRes) {
        getAttachedView().onSuccessGetBlankTest(getBlankTestRes);
    }



    @Override
    public void onFailed(String error) {
        getAttachedView().onFailed(error);
    }
}
