/*
 * Declares the live course presenter for an ICourseView: requests for course checks, class and
 * role settings, whiteboard data, period access and plans, the user list, live comments and
 * removing a student from a live class, each paired with a success callback. Apart from
 * checkCourse, requests take plain ids instead of request objects. Failures arrive in onFail,
 * onFailGetCourseSetting or onFailClassRoleSetting.
 */
package com.evveno.coschoolmobile.newpackage.presenter;

import com.basemvp.IBasePresenter;
import com.evveno.coschoolmobile.newpackage.bean.AccessCoursePeriodRes;
import com.evveno.coschoolmobile.newpackage.bean.AddLiveCommentRes;
import com.evveno.coschoolmobile.newpackage.bean.CheckCourseRes;
import com.evveno.coschoolmobile.newpackage.bean.CourseIdReq;
import com.evveno.coschoolmobile.newpackage.bean.GetClassRoleSettingRes;
import com.evveno.coschoolmobile.newpackage.bean.GetClassSettingRes;
import com.evveno.coschoolmobile.newpackage.bean.GetPeriodPlanRes;
import com.evveno.coschoolmobile.newpackage.bean.GetUserListRes;
import com.evveno.coschoolmobile.newpackage.bean.GetWhitePadRes;
import com.evveno.coschoolmobile.newpackage.bean.UserAndEvents;
import com.evveno.coschoolmobile.newpackage.view.ICourseView;

public interface ICoursePresenter extends IBasePresenter<ICourseView> {


    void onSuccessAddLiveComment(AddLiveCommentRes addLiveCommentRes);

    void onSuccesskick();

    void onSuccessCheckCourse(CheckCourseRes checkCourseRes);

    void onSuccessGetWhitePad(GetWhitePadRes getWhitePadRes);

    void onSuccessGetClassSetting(GetClassSettingRes getClassSettingRes);

    /**
     * Takes no message, unlike the other failure callbacks here.
     */
    void onFailGetCourseSetting();

    void onSuccessGetAccessCoursePeriod(AccessCoursePeriodRes accessCoursePeriodRes);

    void onSuccessGetClassRoleSetting(GetClassRoleSettingRes getClassRoleSettingRes);

    void onFailClassRoleSetting(String error);

    void onSuccessGetPeriodPlan(GetPeriodPlanRes getPeriodPlanRes);

    void onSuccessGetUserList(GetUserListRes getUserListRes);

    void onFail(String error);


    void checkCourse(CourseIdReq courseIdReq);

    /**
     * Overloads the single-argument form below and also names a period, passed as a string.
     */
    void getAccessCoursePeriod(int courseId, String periodId);

    void getClassSetting(int courseId, int classId);

    void getWhitePadMsg(int courseId);

    void getAccessCoursePeriod(int courseId);

    /**
     * courseId is a string here, while the other requests take it as an int.
     */
    void addLiveComment(String courseId, int commentId, int commentType, int repliedId, int classId);

    void getClassRoleSetting(int courseId, int classId, int role);

    void kickLiveClassOut(int studentAction, int courseId, int classId);

    void getPeriodPlan(int courseId);

    void getUserList(int courseId);

    void onSuccessGetTogether(UserAndEvents getLiveCourseAndUser);

    /**
     * Starts the combined request whose UserAndEvents result arrives in onSuccessGetTogether.
     */
    void onGetTogether(int courseid, int classid);
}
