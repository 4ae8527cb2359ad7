/*
 * Loads the next discussion list and reports it to an IDiscussPresenter. Unlike the singleton
 * models, getNextDiscussList is static and needs no instance. It subscribes at once and returns
 * the Disposable. A success status leads to onSuccessGetNextDiscussList, while a different status
 * or a stream error leads to onFail.
 */
package com.evveno.coschoolmobile.newpackage.model;

import android.annotation.SuppressLint;

import com.evveno.coschoolmobile.api.HttpMethods;
import com.evveno.coschoolmobile.newpackage.GlobalConstants;
import com.evveno.coschoolmobile.newpackage.SchedulerTransformer;
import com.evveno.coschoolmobile.newpackage.bean.GetNextDiscussReq;
import com.evveno.coschoolmobile.newpackage.bean.GetNextDiscussRes;
import com.evveno.coschoolmobile.newpackage.presenter.IDiscussPresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class GetNextDiscussModel {
    /**
     * Suppresses Android lint's check on the result of subscribe; the Disposable is still returned
     * to the caller.
     */
    @SuppressLint("CheckResult")
    public static Disposable getNextDiscussList(GetNextDiscussReq req, IDiscussPresenter iDiscussPresenter) {
        return HttpMethods.getInstance().getApiService().getNextDiscussList(req)
                .compose(SchedulerTransformer.<GetNextDiscussRes>found())
                .subscribe(new Consumer<GetNextDiscussRes>() {
                    @Override
                    public void accept(GetNextDiscussRes getNextDiscussRes) throws Exception {
                        // Only GlobalConstants.SUCCESS_STATUS_CODE counts as success; the
                        // presenter then receives the whole response.
                        if (getNextDiscussRes.status.equals(GlobalConstants.SUCCESS_STATUS_CODE)) {
                            iDiscussPresenter.onSuccessGetNextDiscussList(getNextDiscussRes);
                        } else {
                            iDiscussPresenter.onFail(getNextDiscussRes.message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        iDiscussPresenter.onFail(throwable.toString());
                    }
                });
    }
}
