/*
 * Declares three course list requests, each with a success and a failure callback: getMyCourseList
 * for a CourseReq, getLiveAndReadyCourseList with no input, and getTogether, whose result is a
 * LiveCourseListEvent. No view type is bound.
 */
package com.evveno.coschoolmobile.newpackage.presenter;

import com.evveno.coschoolmobile.newpackage.bean.CourseReq;
import com.evveno.coschoolmobile.newpackage.bean.GetLiveAndReadyCourseListRes;
import com.evveno.coschoolmobile.newpackage.bean.LiveCourseBeanRes;
import com.evveno.coschoolmobile.newpackage.bean.LiveCourseListEvent;

public interface IMyCoursePresenter {

    void getMyCourseList(CourseReq req);

    void successGetMyCourseList(LiveCourseBeanRes liveCourseBeanRes);

    void onFailGetMyCourseList(String error);

    void getLiveAndReadyCourseList();

    void onSuccessGetLiveAndReadyCourseList(GetLiveAndReadyCourseListRes getLiveAndReadyCourseListRes);

    void onFailGetLiveAndReadyCourseList(String error);

    void getTogether(CourseReq courseReq);

    void onSuccessGetTogether(LiveCourseListEvent listEvent);

    void onFailGetTogether(String error);

}
