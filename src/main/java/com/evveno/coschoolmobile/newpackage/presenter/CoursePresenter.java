/*
 * Turns the course screen's plain ids into request objects for CourseModel and passes the results
 * back to the attached ICourseView. Each request method fills a new request bean, calls the
 * matching CourseModel method with this presenter as the callback, and hands the returned
 * Disposable to BasePresenter's addDisposable. Each callback method forwards its argument
 * unchanged to the view method of similar name. The presenter keeps no field of its own.
 */
package com.evveno.coschoolmobile.newpackage.presenter;

import com.basemvp.BasePresenter;
import com.evveno.coschoolmobile.newpackage.bean.AccessCoursePeriodReq;
import com.evveno.coschoolmobile.newpackage.bean.AccessCoursePeriodRes;
import com.evveno.coschoolmobile.newpackage.bean.AddLiveCommentReq;
import com.evveno.coschoolmobile.newpackage.bean.AddLiveCommentRes;
import com.evveno.coschoolmobile.newpackage.bean.CheckCourseRes;
import com.evveno.coschoolmobile.newpackage.bean.CourseIdReq;
import com.evveno.coschoolmobile.newpackage.bean.GetClassRoleSettingReq;
import com.evveno.coschoolmobile.newpackage.bean.GetClassRoleSettingRes;
import com.evveno.coschoolmobile.newpackage.bean.GetClassSceneReq;
import com.evveno.coschoolmobile.newpackage.bean.GetClassSettingReq;
import com.evveno.coschoolmobile.newpackage.bean.GetClassSettingRes;
import com.evveno.coschoolmobile.newpackage.bean.GetPeriodPlanReq;
import com.evveno.coschoolmobile.newpackage.bean.GetPeriodPlanRes;
import com.evveno.coschoolmobile.newpackage.bean.GetUserListReq;
import com.evveno.coschoolmobile.newpackage.bean.GetUserListRes;
import com.evveno.coschoolmobile.newpackage.bean.GetWhitePadReq;
import com.evveno.coschoolmobile.newpackage.bean.GetWhitePadRes;
import com.evveno.coschoolmobile.newpackage.bean.UserAndEvents;
import com.evveno.coschoolmobile.newpackage.model.CourseModel;
import com.evveno.coschoolmobile.newpackage.view.ICourseView;

public class CoursePresenter extends BasePresenter<ICourseView> implements ICoursePresenter {

    @Override
    public void checkCourse(CourseIdReq req) {
        // Unlike the other request methods, which build a request from ids, checkCourse takes a
        // ready-made request.
        addDisposable(CourseModel.getInstance().checkCourse(req,this));
    }

    @Override
    public void onSuccessCheckCourse(CheckCourseRes res) {
        getAttachedView().onSuccessCheckCourse(res);
    }

    @Override
    public void onFailGetCourseSetting() {
        // Carries no message, unlike the other failure callbacks.
        getAttachedView().onFailGetCourseSetting();
    }

    /**
     * Leaves periodType as the new request sets it, the same as calling the two-argument overload
     * with null or an empty string.
     */
    @Override
    public void getAccessCoursePeriod(int courseId) {
        AccessCoursePeriodReq req = new AccessCoursePeriodReq();
        req.courseId = courseId;

        addDisposable(CourseModel.getInstance().getAccessCoursePeriod(req,this));
    }

    @Override
    public void getAccessCoursePeriod(int courseId, String periodType) {
        AccessCoursePeriodReq req = new AccessCoursePeriodReq();
        req.courseId = courseId;
        // Only a non-empty periodType is copied. For example, getAccessCoursePeriod(12, "") and
        // getAccessCoursePeriod(12, null) both send courseId 12 with periodType untouched,
        // matching the one-argument overload.
        if(periodType != null && !periodType.isEmpty()){
            req.periodType = periodType;
        }

        addDisposable(CourseModel.getInstance().getAccessCoursePeriod(req,this));
    }

    @Override
    public void onSuccessGetAccessCoursePeriod(AccessCoursePeriodRes res) {
        getAttachedView().onSuccessGetAccessCoursePeriod(res);
    }

    @Override
    public void onFail(String message) {
        getAttachedView().onFail(message);
    }

    /**
     * Uses the same three ids, in the same order and the same request type, as kickLiveClassOut
     * below.
     */
    @Override
    public void getClassRoleSetting(int courseId, int periodId, int unitId) {
        GetClassRoleSettingReq req = new GetClassRoleSettingReq();
        req.courseId = courseId;
        req.periodId = periodId;
        req.unitId = unitId;

        addDisposable(CourseModel.getInstance().getClassRoleSetting(req,this));
    }

    @Override
    public void getClassSetting(int courseId, int liveClassId) {
        GetClassSettingReq req = new GetClassSettingReq();
        req.courseId = courseId;
        // The request field is spelled liveclassId, with a lower-case c, while the parameter is
        // liveClassId.
        req.liveclassId = liveClassId;

        addDisposable(CourseModel.getInstance().getClassSetting(req,this));
    }

    @Override
    public void getUserList(int liveClassId) {
        GetUserListReq req = new GetUserListReq();
        req.liveclassId = liveClassId;

        addDisposable(CourseModel.getInstance().getUserList(req,this));
    }

    @Override
    public void onSuccessGetClassRoleSetting(GetClassRoleSettingRes res) {
        getAttachedView().onSuccessGetClassRoleSetting(res);
    }

    @Override
    public void onFailClassRoleSetting(String message) {
        getAttachedView().onFailClassRoleSetting(message);
    }

    @Override
    public void onSuccessGetClassSetting(GetClassSettingRes res) {
        getAttachedView().onSuccessGetClassSetting(res);
    }

    @Override
    public void onSuccessGetUserList(GetUserListRes res) {
        getAttachedView().onSuccessGetUserList(res);
    }

    @Override
    public void getPeriodPlan(int periodId) {
        GetPeriodPlanReq req = new GetPeriodPlanReq();
        req.periodId = periodId;

        addDisposable(CourseModel.getInstance().getPeriodPlan(req,this));
    }

    @Override
    public void onSuccessGetPeriodPlan(GetPeriodPlanRes res) {
        getAttachedView().onSuccessGetPeriodPlan(res);
    }

    /**
     * Requests the class setting and the class scene together.
     * @param courseId courseId
     * @param liveClassId liveClassId
     */
    @Override
    public void onGetTogether(int courseId, int liveClassId) {
        // Both requests carry the same liveClassId, so the setting and the scene belong to one
        // live class; only the setting request also needs courseId.
        GetClassSettingReq classSettingReq = new GetClassSettingReq();
        classSettingReq.courseId = courseId;
        classSettingReq.liveclassId = liveClassId;

        GetClassSceneReq classSceneReq = new GetClassSceneReq();
        classSceneReq.liveclassId = liveClassId;

        // Both requests go to getTogether in one call and yield a single Disposable.
        addDisposable(CourseModel.getInstance().getTogether(classSettingReq,classSceneReq,this));
    }

    @Override
    public void onSuccessGetTogether(UserAndEvents res) {
        getAttachedView().onSuccessGetTogether(res);
    }

    @Override
    public void getWhitePadMsg(int liveClassId) {
        GetWhitePadReq req = new GetWhitePadReq();
        req.liveclassId = liveClassId;

        addDisposable(CourseModel.getInstance().getWhitePad(req,this));
    }

    @Override
    public void onSuccessGetWhitePad(GetWhitePadRes res) {
        getAttachedView().onSuccessGetWhitePad(res);
    }

    /**
     * Reuses GetClassRoleSettingReq with the same three ids as getClassRoleSetting, but sends it
     * to CourseModel.kickLiveClassOut.
     */
    @Override
    public void kickLiveClassOut(int courseId, int periodId, int unitId) {
        GetClassRoleSettingReq req = new GetClassRoleSettingReq();
        req.courseId = courseId;
        req.periodId = periodId;
        req.unitId = unitId;

        addDisposable(CourseModel.getInstance().kickLiveClassOut(req,this));
    }

    /**
     * Copies all five arguments into one AddLiveCommentReq; score is passed through with no range
     * check here.
     */
    @Override
    public void addLiveComment(String content, int score, int courseId, int periodId, int unitId) {
        AddLiveCommentReq req = new AddLiveCommentReq();
        req.content = content;
        req.score = score;
        req.courseId = courseId;
        req.periodId = periodId;
        req.unitId = unitId;

        addDisposable(CourseModel.getInstance().addLiveComment(req,this));
    }

    @Override
    public void onSuccessAddLiveComment(AddLiveCommentRes addLiveCommentRes) {
        getAttachedView().onSuccessAddLiveComment(addLiveCommentRes);
    }

    /**
     * The presenter method is spelled onSuccesskick and the view method onSuccessKick, so a rename
     * has to keep both interfaces in step.
     */
    @Override
    public void onSuccesskick() {
        getAttachedView().onSuccessKick();
    }
}
