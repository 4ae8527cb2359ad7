/*
 * Declares getMyOrderCourseList for a CourseReq, with successGetMyOrderCourseList receiving the
 * result and failed receiving an error message.
 */
package com.evveno.coschoolmobile.newpackage.presenter;

import com.evveno.coschoolmobile.newpackage.bean.CourseReq;
import com.evveno.coschoolmobile.newpackage.bean.OrderCourseBeanRes;

public interface IMyOrderCoursePresenter {

    void getMyOrderCourseList(CourseReq req);

    void successGetMyOrderCourseList(OrderCourseBeanRes res);

    void failed(String error);
}
