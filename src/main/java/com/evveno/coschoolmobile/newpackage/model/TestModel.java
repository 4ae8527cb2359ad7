/*
 * Loads a blank test and a test result through HttpMethods' API service, each call passing through
 * SchedulerTransformer.found() and subscribing immediately. The two methods report to different
 * presenter interfaces, IGetBlankTestPresenter and IGetTestResultPresenter, but both follow one
 * rule. A status equal to GlobalConstants.SUCCESS_STATUS_CODE hands the whole response to the
 * success callback, any other status sends its message to onFailed, and a stream error sends
 * throwable.toString() to onFailed. Both methods return the Disposable so the caller can cancel.
 */
package com.evveno.coschoolmobile.newpackage.model;

import com.evveno.coschoolmobile.api.HttpMethods;
import com.evveno.coschoolmobile.newpackage.GlobalConstants;
import com.evveno.coschoolmobile.newpackage.SchedulerTransformer;
import com.evveno.coschoolmobile.newpackage.bean.GetBlankTestReq;
import com.evveno.coschoolmobile.newpackage.bean.GetBlankTestRes;
import com.evveno.coschoolmobile.newpackage.bean.GetTestResultReq;
import com.evveno.coschoolmobile.newpackage.bean.GetTestResultRes;
import com.evveno.coschoolmobile.newpackage.presenter.IGetBlankTestPresenter;
import com.evveno.coschoolmobile.newpackage.presenter.IGetTestResultPresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class TestModel {

    /**
     * Shared instance, created on the first getInstance call and reused afterwards.
     */
    private static TestModel instance;

    public static TestModel getInstance() {
        if(instance == null){
            instance = new TestModel();
        }
        return instance;
    }

    /**
     * The presenter parameter is final because the anonymous consumers below capture it.
     */
    public Disposable getBlankTest(GetBlankTestReq req, final IGetBlankTestPresenter iGetBlankTestPresenter) {
        return HttpMethods.getInstance().getApiService().getBlankTest(req)
                .compose(SchedulerTransformer.found())
                .subscribe(new Consumer<GetBlankTestRes>() {
                    @Override
                    public void accept(GetBlankTestRes getBlankTestRes) throws Exception {
                        if(getBlankTestRes.status.equals(GlobalConstants.SUCCESS_STATUS_CODE)){
                            iGetBlankTestPresenter.onSuccessGetBlankTest(getBlankTestRes);
                        }else{
                            iGetBlankTestPresenter.onFailed(getBlankTestRes.message);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failure reaches onFailed as a String like "java.io.IOException:
                        // timeout", the same path a server message takes.
                        iGetBlankTestPresenter.onFailed(throwable.toString());
                    }
                });
    }

    /**
     * Same shape as getBlankTest, with its own request, response and presenter types.
     */
    public Disposable getTestResult(GetTestResultReq req, final IGetTestResultPresenter iGetTestResultPresenter) {
        return HttpMethods.getInstance().getApiService().getTestResult(req)
                .compose(SchedulerTransformer.found())
                .subscribe(new Consumer<GetTestResultRes>() {
                    @Override
                    public void accept(GetTestResultRes getTestResultRes) throws Exception {
                        if(getTestResultRes.status.equals(GlobalConstants.SUCCESS_STATUS_CODE)){
                            iGetTestResultPresenter.onSuccessGetTestResult(getTestResultRes);
                        }else{
                            iGetTestResultPresenter.onFailed(getTestResultRes.message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        iGetTestResultPresenter.onFailed(throwable.toString());
                    }
                });
    }

}
