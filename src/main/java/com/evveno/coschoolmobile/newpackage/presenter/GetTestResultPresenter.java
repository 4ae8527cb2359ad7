/*
 * Requests a test result from the shared TestModel instance with itself as the callback, then
 * forwards the success result or the error string unchanged to the attached IGetTestResultView.
 */
package com.evveno.coschoolmobile.newpackage.presenter;

import com.basemvp.BasePresenter;
import com.evveno.coschoolmobile.newpackage.bean.GetTestResultReq;
import com.evveno.coschoolmobile.newpackage.bean.GetTestResultRes;
import com.evveno.coschoolmobile.newpackage.model.TestModel;
import com.evveno.coschoolmobile.newpackage.view.IGetTestResultView;

public class GetTestResultPresenter extends BasePresenter<IGetTestResultView> implements IGetTestResultPresenter {

    @Override
    public void getTestResult(GetTestResultReq req) {
        // The handle the model returns is registered through addDisposable; GetBlankTestPresenter
        // calls the same TestModel instance.
        addDisposable(TestModel.getInstance().getTestResult(req, this));
    }

    @Override
    public void onSuccessGetTestResult(GetTestResultRes getTestResultRes) {
        getAttachedView().onSuccessGetTestResult(getTestResultRes);
    }

    @Override
    public void onFailed(String error) {
        getAttachedView().onFailed(error);
    }
}
