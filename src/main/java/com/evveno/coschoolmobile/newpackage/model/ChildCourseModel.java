/*
 * Requests the child courses for a course id and reports them to an IChildCoursePresenter.
 * getChildCourse runs on the shared instance from getInstance, subscribes right away and returns a
 * Disposable; disposing it drops late replies. A status equal to
 * GlobalConstants.SUCCESS_STATUS_CODE leads to onSuccessGetChildCourse, and any other status or
 * any error leads to onFail with a string.
 */
package com.evveno.coschoolmobile.newpackage.model;

import com.evveno.coschoolmobile.api.HttpMethods;
import com.evveno.coschoolmobile.newpackage.GlobalConstants;
import com.evveno.coschoolmobile.newpackage.SchedulerTransformer;
import com.evveno.coschoolmobile.newpackage.bean.CourseIdReq;
import com.evveno.coschoolmobile.newpackage.bean.GetChildCourseRes;
import com.evveno.coschoolmobile.newpackage.presenter.IChildCoursePresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ChildCourseModel {
    private static ChildCourseModel instance;

    /**
     * Lazy creation: the instance is built on the first call and reused afterwards.
     */
    public static ChildCourseModel getInstance() {
        if (instance == null) {
            instance = new ChildCourseModel();
        }
        return instance;
    }

    public Disposable getChildCourse(CourseIdReq req, IChildCoursePresenter iChildCoursePresenter) {
        return HttpMethods.getInstance().getApiService().getChildCourse(req)
                .compose(SchedulerTransformer.<GetChildCourseRes>found())
                .subscribe(new Consumer<GetChildCourseRes>() {
                    @Override
                    public void accept(GetChildCourseRes getChildCourseRes) throws Exception {
                        if (getChildCourseRes.status.equals(GlobalConstants.SUCCESS_STATUS_CODE)) {
                            iChildCoursePresenter.onSuccessGetChildCourse(getChildCourseRes);
                        } else {
                            // On a rejected request the presenter receives the server's message,
                            // not its status.
                            iChildCoursePresenter.onFail(getChildCourseRes.message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        iChildCoursePresenter.onFail(throwable.toString());
                    }
                });
    }

}
