/*
 * Fetches course detail for a GetCourseDetailReq and passes the result to an
 * ICourseDetailPresenter. getCourseDetail runs on the object from getInstance, subscribes
 * immediately and returns the Disposable. A response counts as success only when its status equals
 * GlobalConstants.SUCCESS_STATUS_CODE. Otherwise onFail gets the response message, or the
 * throwable's text for a stream error.
 */
package com.evveno.coschoolmobile.newpackage.model;

import com.evveno.coschoolmobile.api.HttpMethods;
import com.evveno.coschoolmobile.newpackage.GlobalConstants;
import com.evveno.coschoolmobile.newpackage.SchedulerTransformer;
import com.evveno.coschoolmobile.newpackage.bean.GetCourseDetailReq;
import com.evveno.coschoolmobile.newpackage.bean.GetCourseDetailRes;
import com.evveno.coschoolmobile.newpackage.presenter.ICourseDetailPresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class CourseDetailModel {
    private static CourseDetailModel instance;

    /**
     * Builds the instance only when none exists yet, then returns that one object on every call.
     */
    public static CourseDetailModel getInstance() {
        if (instance == null) {
            instance = new CourseDetailModel();
        }
        return instance;
    }

    public Disposable getCourseDetail(GetCourseDetailReq req, ICourseDetailPresenter iCourseDetailPresenter) {
        return HttpMethods.getInstance().getApiService().getCourseDetail(req)
                .compose(SchedulerTransformer.<GetCourseDetailRes>found())
                .subscribe(new Consumer<GetCourseDetailRes>() {
                    @Override
                    public void accept(GetCourseDetailRes getCourseDetailRes) throws Exception {
                        // A null status would throw here; RxJava hands that exception to the error
                        // consumer, so the presenter still sees onFail.
                        if (getCourseDetailRes.status.equals(GlobalConstants.SUCCESS_STATUS_CODE)) {
                            iCourseDetailPresenter.onSuccessGetCourseDetail(getCourseDetailRes);
                        } else {
                            iCourseDetailPresenter.onFail(getCourseDetailRes.message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        iCourseDetailPresenter.onFail(throwable.toString());
                    }
                });
    }
}
