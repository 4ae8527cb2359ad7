/*
 * Sends a submit request through HttpMethods' API service, applies SchedulerTransformer.found()
 * and subscribes straight away, reporting to the given ISubmitPresenter. A status equal to
 * GlobalConstants.SUCCESS_STATUS_CODE calls onSuccess with no data. Any other status passes the
 * server message to onFail, and a stream error passes throwable.toString() to that same onFail.
 */
package com.evveno.coschoolmobile.newpackage.model;

import com.evveno.coschoolmobile.api.HttpMethods;
import com.evveno.coschoolmobile.newpackage.GlobalConstants;
import com.evveno.coschoolmobile.newpackage.SchedulerTransformer;
import com.evveno.coschoolmobile.newpackage.bean.SubmitReq;
import com.evveno.coschoolmobile.newpackage.bean.SubmitRes;
import com.evveno.coschoolmobile.newpackage.presenter.ISubmitPresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class SubmitModel {

    /**
     * Lazily created shared instance returned by getInstance.
     */
    private static SubmitModel instance;

    public static SubmitModel getInstance() {
        if(instance == null){
            instance = new SubmitModel();
        }
        return instance;
    }

    /**
     * Returns the subscription's Disposable so the caller can cancel the request; the presenter is
     * final because the anonymous consumers capture it.
     */
    public Disposable submit(SubmitReq req, final ISubmitPresenter iSubmitPresenter) {
        return HttpMethods.getInstance().getApiService().submit(req)
                .compose(SchedulerTransformer.found())
                .subscribe(new Consumer<SubmitRes>() {
                    @Override
                    public void accept(SubmitRes submitRes) throws Exception {
                        if(submitRes.status.equals(GlobalConstants.SUCCESS_STATUS_CODE)){
                            iSubmitPresenter.onSuccess();
                        }else{
                            iSubmitPresenter.onFail(submitRes.message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        iSubmitPresenter.onFail(throwable.toString());
                    }
                });
    }
}
