/*
 * Declares the child course flow for an IChildCourseView: getChildCourse takes a CourseIdReq, and
 * the outcome comes back through onSuccessGetChildCourse with the result or onFail with a message.
 */
package com.evveno.coschoolmobile.newpackage.presenter;

import com.basemvp.IBasePresenter;
import com.evveno.coschoolmobile.newpackage.bean.CourseIdReq;
import com.evveno.coschoolmobile.newpackage.bean.GetChildCourseRes;
import com.evveno.coschoolmobile.newpackage.view.IChildCourseView;

public interface IChildCoursePresenter extends IBasePresenter<IChildCourseView> {


    void getChildCourse(CourseIdReq req);

    void onSuccessGetChildCourse(GetChildCourseRes getChildCourseRes);

    void onFail(String error);
}
