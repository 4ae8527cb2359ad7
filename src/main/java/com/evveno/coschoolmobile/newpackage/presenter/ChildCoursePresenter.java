/*
 * Requests a course's child courses through ChildCourseModel by course id and forwards the
 * response or failure message unchanged to the attached IChildCourseView. The Disposable goes to
 * BasePresenter's addDisposable.
 */
package com.evveno.coschoolmobile.newpackage.presenter;

import com.basemvp.BasePresenter;
import com.evveno.coschoolmobile.newpackage.bean.CourseIdReq;
import com.evveno.coschoolmobile.newpackage.bean.GetChildCourseRes;
import com.evveno.coschoolmobile.newpackage.model.ChildCourseModel;
import com.evveno.coschoolmobile.newpackage.view.IChildCourseView;

public class ChildCoursePresenter extends BasePresenter<IChildCourseView> implements IChildCoursePresenter {

    @Override
    public void getChildCourse(CourseIdReq req) {
        // This presenter is passed as the callback, so results arrive in the two methods below.
        addDisposable(ChildCourseModel.getInstance().getChildCourse(req,this));
    }

    @Override
    public void onSuccessGetChildCourse(GetChildCourseRes res) {
        getAttachedView().onSuccessGetChildCourse(res);
    }

    @Override
    public void onFail(String message) {
        getAttachedView().onFail(message);
    }
}
