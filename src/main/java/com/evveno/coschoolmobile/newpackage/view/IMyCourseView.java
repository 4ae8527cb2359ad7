/*
 * Callbacks that deliver course list results and their failures. Most failure callbacks receive a
 * message string, but fail() takes no arguments.
 */
package com.evveno.coschoolmobile.newpackage.view;

import com.basemvp.IBaseView;
import com.evveno.coschoolmobile.newpackage.bean.GetLiveAndReadyCourseListRes;
import com.evveno.coschoolmobile.newpackage.bean.LiveCourseBeanRes;
import com.evveno.coschoolmobile.newpackage.bean.LiveCourseListEvent;

public interface IMyCourseView extends IBaseView {
    void onSuccessGetMyCourseList(LiveCourseBeanRes res); //获得我的课表成功

    void onFailGetMyCourseList(String msg); //获得我的课表失败

    void onSuccessGetLiveAndReadyCourseList(GetLiveAndReadyCourseListRes res);//获得正在上课的课程列表成功

    void onFailGetLiveAndReadyCourseList(String msg);//获得正在上课的课程列表失败

    void successGetCourseList(LiveCourseBeanRes liveCourseBeanRes);

    void fail();

    /**
     * Takes a LiveCourseListEvent rather than a response bean, with onFailGetTogether as its
     * failure counterpart.
     */
    void onSuccessGetTogether(LiveCourseListEvent liveCourseListEvent);

    void onFailGetTogether(String msg);
}
