/*
 * Sends a desktop-check request and reports the result to an ICheckDeskTopPresenter. getInstance
 * supplies one shared object; checkDeskTop subscribes immediately and returns the Disposable, and
 * disposing it stops further callbacks. A non-matching status and a stream error both end in
 * onFail: the first passes the response message, the second the throwable's text.
 */
package com.evveno.coschoolmobile.newpackage.model;

import com.evveno.coschoolmobile.api.HttpMethods;
import com.evveno.coschoolmobile.newpackage.GlobalConstants;
import com.evveno.coschoolmobile.newpackage.SchedulerTransformer;
import com.evveno.coschoolmobile.newpackage.bean.CheckDeskTopReq;
import com.evveno.coschoolmobile.newpackage.bean.CheckDeskTopRes;
import com.evveno.coschoolmobile.newpackage.presenter.ICheckDeskTopPresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class CheckDeskTopModel {
    private static CheckDeskTopModel instance;
    /**
     * Builds the single instance lazily on first use and returns it on every later call.
     */
    public static CheckDeskTopModel getInstance() {
        if (instance == null) {
            instance = new CheckDeskTopModel();
        }
        return instance;
    }
    public Disposable checkDeskTop(CheckDeskTopReq req, ICheckDeskTopPresenter iCheckDeskTopPresenter) {
        return HttpMethods.getInstance().getApiService().checkDeskTop(req)
                .compose(SchedulerTransformer.<CheckDeskTopRes>found())
                .subscribe(new Consumer<CheckDeskTopRes>() {
                    @Override
                    public void accept(CheckDeskTopRes checkDeskTopRes) throws Exception {
                        // Only a match with GlobalConstants.SUCCESS_STATUS_CODE passes the full
                        // response to onSuccessCheckDeskTop.
                        if (checkDeskTopRes.status.equals(GlobalConstants.SUCCESS_STATUS_CODE)) {
                            iCheckDeskTopPresenter.onSuccessCheckDeskTop(checkDeskTopRes);
                        } else {
                            iCheckDeskTopPresenter.onFail(checkDeskTopRes.message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        iCheckDeskTopPresenter.onFail(throwable.toString());
                    }
                });

    }
}
