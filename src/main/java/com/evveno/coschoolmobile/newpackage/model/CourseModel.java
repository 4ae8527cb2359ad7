/*
 * Groups the course-screen network requests that all report to one ICoursePresenter. Each method
 * follows the same path: it takes the API service from HttpMethods, composes the call through
 * SchedulerTransformer.found(), subscribes at once and returns the Disposable. The success
 * consumer compares the response status with a success code and picks a presenter callback; the
 * error consumer sends throwable.toString() to onFail. getClassRoleSetting and kickLiveClassOut
 * add callbacks of their own. getTogether is the exception to this path: it zips two requests into
 * one UserAndEvents result and checks no status.
 */
package com.evveno.coschoolmobile.newpackage.model;

import com.evveno.coschoolmobile.api.HttpMethods;
import com.evveno.coschoolmobile.newpackage.GlobalConstants;
import com.evveno.coschoolmobile.newpackage.SchedulerTransformer;
import com.evveno.coschoolmobile.newpackage.bean.AccessCoursePeriodReq;
import com.evveno.coschoolmobile.newpackage.bean.AccessCoursePeriodRes;
import com.evveno.coschoolmobile.newpackage.bean.AddLiveCommentReq;
import com.evveno.coschoolmobile.newpackage.bean.AddLiveCommentRes;
import com.evveno.coschoolmobile.newpackage.bean.CheckCourseRes;
import com.evveno.coschoolmobile.newpackage.bean.CourseIdReq;
import com.evveno.coschoolmobile.newpackage.bean.GetClassRoleSettingReq;
import com.evveno.coschoolmobile.newpackage.bean.GetClassRoleSettingRes;
import com.evveno.coschoolmobile.newpackage.bean.GetClassSceneReq;
import com.evveno.coschoolmobile.newpackage.bean.GetClassSceneRes;
import com.evveno.coschoolmobile.newpackage.bean.GetClassSettingReq;
import com.evveno.coschoolmobile.newpackage.bean.GetClassSettingRes;
import com.evveno.coschoolmobile.newpackage.bean.GetPeriodPlanReq;
import com.evveno.coschoolmobile.newpackage.bean.GetPeriodPlanRes;
import com.evveno.coschoolmobile.newpackage.bean.GetUserListReq;
import com.evveno.coschoolmobile.newpackage.bean.GetUserListRes;
import com.evveno.coschoolmobile.newpackage.bean.GetWhitePadReq;
import com.evveno.coschoolmobile.newpackage.bean.GetWhitePadRes;
import com.evveno.coschoolmobile.newpackage.bean.UserAndEvents;
import com.evveno.coschoolmobile.newpackage.presenter.ICoursePresenter;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

public class CourseModel {
    private static CourseModel instance;

    /**
     * Creates the shared instance lazily; the class holds no per-call state, so every caller
     * reuses the same object.
     */
    public static CourseModel getInstance() {
        if (instance == null) {
            instance = new CourseModel();
        }
        return instance;
    }

    /**
     * The presenter parameter is declared final because the anonymous consumers capture it; the
     * other methods rely on Java 8 effectively-final capture instead.
     */
    public Disposable getAccessCoursePeriod(AccessCoursePeriodReq req, final ICoursePresenter iCoursePresenter) {
        // The returned Disposable lets the caller cancel the request; after disposal neither
        // consumer runs.
        return HttpMethods.getInstance().getApiService().getAccessCoursePeriod(req)
                .compose(SchedulerTransformer.<AccessCoursePeriodRes>found())
                .subscribe(new Consumer<AccessCoursePeriodRes>() {
                    @Override
                    public void accept(AccessCoursePeriodRes accessCoursePeriodRes) throws Exception {
                        // This check uses the literal "000000000" rather than
                        // GlobalConstants.SUCCESS_STATUS_CODE. A match goes to
                        // onSuccessGetAccessCoursePeriod; anything else sends the message to
                        // onFail.
                        if (accessCoursePeriodRes.status.equals("000000000")) {
                            iCoursePresenter.onSuccessGetAccessCoursePeriod(accessCoursePeriodRes);
                        } else {
                            iCoursePresenter.onFail(accessCoursePeriodRes.message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Transport errors and exceptions thrown by the consumer above both land
                        // here and reach onFail as the throwable's text.
                        iCoursePresenter.onFail(throwable.toString());
                    }
                });
    }

    /**
     * Fetches the class role setting described by the request.
     */
    public Disposable getClassRoleSetting(GetClassRoleSettingReq req, ICoursePresenter iCoursePresenter) {
        return HttpMethods.getInstance().getApiService().getClassRoleSetting(req)
                .compose(SchedulerTransformer.<GetClassRoleSettingRes>found())
                .subscribe(new Consumer<GetClassRoleSettingRes>() {
                    @Override
                    public void accept(GetClassRoleSettingRes getClassSettingRes) throws Exception {
                        // If status is null, equals throws inside this consumer; RxJava routes
                        // that exception to the error consumer below, so onFail receives a
                        // NullPointerException's text.
                        if (getClassSettingRes.status.equals(GlobalConstants.SUCCESS_STATUS_CODE)) {
                            iCoursePresenter.onSuccessGetClassRoleSetting(getClassSettingRes);
                        } else {
                            // Unlike the other methods, a rejected reply passes its status code,
                            // not its message, to a dedicated onFailClassRoleSetting. Stream
                            // errors still go to the generic onFail.
                            iCoursePresenter.onFailClassRoleSetting(getClassSettingRes.status);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        iCoursePresenter.onFail(throwable.toString());
                    }
                });
    }

    /**
     * Fetches class settings alone; getTogether issues the same request paired with the class
     * scene request.
     */
    public Disposable getClassSetting(GetClassSettingReq req, ICoursePresenter iCoursePresenter) {
        return HttpMethods.getInstance().getApiService().getClassSetting(req)
                .compose(SchedulerTransformer.<GetClassSettingRes>found())
                .subscribe(new Consumer<GetClassSettingRes>() {
                    @Override
                    public void accept(GetClassSettingRes getClassSettingRes) throws Exception {
                        if (getClassSettingRes.status.equals(GlobalConstants.SUCCESS_STATUS_CODE)) {
                            iCoursePresenter.onSuccessGetClassSetting(getClassSettingRes);
                        } else {
                            iCoursePresenter.onFail(getClassSettingRes.message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        iCoursePresenter.onFail(throwable.toString());
                    }
                });
    }

    //组合使用一次性获取用户角色和课堂事件
    public Disposable getTogether(GetClassSettingReq req, GetClassSceneReq req1, final ICoursePresenter iCoursePresenter) {
        // zip subscribes to both requests and waits for one response from each, then the
        // BiFunction wraps the pair into a UserAndEvents. If either request errors, zip signals
        // that single error and disposes the other, so no partial result reaches the presenter.
        // For example, if settings arrive but the scene call fails, the presenter sees
        // onFailGetCourseSetting and onFail, never onSuccessGetTogether.
        return Observable.zip(HttpMethods.getInstance().getApiService().getClassSetting(req)
                        .compose(SchedulerTransformer.<GetClassSettingRes>found()),
                HttpMethods.getInstance().getApiService().getClassScene(req1)
                        .compose(SchedulerTransformer.<GetClassSceneRes>found()), new BiFunction<GetClassSettingRes, GetClassSceneRes, UserAndEvents>() {
                    @Override
                    public UserAndEvents apply(GetClassSettingRes getClassSettingRes, GetClassSceneRes getClassSceneRes) throws Exception {
                        // Neither status is checked here or in the consumer below, so a reply
                        // carrying a failing status is still delivered through
                        // onSuccessGetTogether.
                        return new UserAndEvents(getClassSettingRes, getClassSceneRes);
                    }
                }).subscribe(new Consumer<UserAndEvents>() {
                    @Override
                    public void accept(UserAndEvents getClassSettingRes) throws Exception {
                        // The combined result goes to the presenter as one object, so settings and
                        // scene arrive together or not at all.
                        iCoursePresenter.onSuccessGetTogether(getClassSettingRes);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the presenter first gets onFailGetCourseSetting, then the
                        // error text through onFail. Both fire for an error from either request.
                        iCoursePresenter.onFailGetCourseSetting();
                        iCoursePresenter.onFail(throwable.toString());
                    }
                });
    }

    /**
     * Fetches the user list; a success status delivers the whole response, otherwise its message
     * goes to onFail.
     */
    public Disposable getUserList(GetUserListReq req, ICoursePresenter iCoursePresenter) {
        return HttpMethods.getInstance().getApiService().getUserList(req)
                .compose(SchedulerTransformer.<GetUserListRes>found())
                .subscribe(new Consumer<GetUserListRes>() {
                    @Override
                    public void accept(GetUserListRes getUserListRes) throws Exception {
                        if (getUserListRes.status.equals(GlobalConstants.SUCCESS_STATUS_CODE)) {
                            iCoursePresenter.onSuccessGetUserList(getUserListRes);
                        } else {
                            iCoursePresenter.onFail(getUserListRes.message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        iCoursePresenter.onFail(throwable.toString());
                    }
                });
    }

    /**
     * Loads the period plan with the same split as getUserList: the whole response on success, the
     * message on rejection.
     */
    public Disposable getPeriodPlan(GetPeriodPlanReq getPeriodPlanReq, ICoursePresenter iCoursePresenter) {
        return HttpMethods.getInstance().getApiService().getPeriodPlan(getPeriodPlanReq)
                .compose(SchedulerTransformer.<GetPeriodPlanRes>found())
                .subscribe(new Consumer<GetPeriodPlanRes>() {
                    @Override
                    public void accept(GetPeriodPlanRes getPeriodPlanRes) throws Exception {
                        if (getPeriodPlanRes.status.equals(GlobalConstants.SUCCESS_STATUS_CODE)) {
                            iCoursePresenter.onSuccessGetPeriodPlan(getPeriodPlanRes);
                        } else {
                            iCoursePresenter.onFail(getPeriodPlanRes.message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        iCoursePresenter.onFail(throwable.toString());
                    }
                });
    }

    /**
     * The model method is getWhitePad but the API call is getWhitePadMsg; on success the response
     * is handed over whole.
     */
    public Disposable getWhitePad(GetWhitePadReq req, ICoursePresenter iCoursePresenter) {
        return HttpMethods.getInstance().getApiService().getWhitePadMsg(req)
                .compose(SchedulerTransformer.<GetWhitePadRes>found())
                .subscribe(new Consumer<GetWhitePadRes>() {
                    @Override
                    public void accept(GetWhitePadRes getWhitePadRes) throws Exception {
                        if (getWhitePadRes.status.equals(GlobalConstants.SUCCESS_STATUS_CODE)) {
                            iCoursePresenter.onSuccessGetWhitePad(getWhitePadRes);
                        } else {
                            iCoursePresenter.onFail(getWhitePadRes.message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        iCoursePresenter.onFail(throwable.toString());
                    }
                });
    }

    /**
     * Reuses the role-setting request and response types for the kick call.
     */
    public Disposable kickLiveClassOut(GetClassRoleSettingReq req, ICoursePresenter iCoursePresenter) {
        return HttpMethods.getInstance().getApiService().kickLiveClassOut(req)
                .compose(SchedulerTransformer.<GetClassRoleSettingRes>found())
                .subscribe(new Consumer<GetClassRoleSettingRes>() {
                    @Override
                    public void accept(GetClassRoleSettingRes getClassSettingRes) throws Exception {
                        if (getClassSettingRes.status.equals(GlobalConstants.SUCCESS_STATUS_CODE)) {
                            // On success two callbacks fire in order: the response is first
                            // applied through onSuccessGetClassRoleSetting, then onSuccesskick
                            // runs. A rejection sends the message to onFail, not to
                            // onFailClassRoleSetting.
                            iCoursePresenter.onSuccessGetClassRoleSetting(getClassSettingRes);
                            iCoursePresenter.onSuccesskick();
                        } else {
                            iCoursePresenter.onFail(getClassSettingRes.message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        iCoursePresenter.onFail(throwable.toString());
                    }
                });
    }

    /**
     * Posts a live comment. Success hands the AddLiveCommentRes to onSuccessAddLiveComment, and a
     * rejection sends its message to onFail.
     */
    public Disposable addLiveComment(AddLiveCommentReq req, ICoursePresenter iCoursePresenter) {
        return HttpMethods.getInstance().getApiService().addLiveComment(req)
                .compose(SchedulerTransformer.<AddLiveCommentRes>found())
                .subscribe(new Consumer<AddLiveCommentRes>() {
                    @Override
                    public void accept(AddLiveCommentRes addLiveCommentRes) throws Exception {
                        if (addLiveCommentRes.status.equals(GlobalConstants.SUCCESS_STATUS_CODE)) {
                            iCoursePresenter.onSuccessAddLiveComment(addLiveCommentRes);
                        } else {
                            iCoursePresenter.onFail(addLiveCommentRes.message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        iCoursePresenter.onFail(throwable.toString());
                    }
                });
    }

    /**
     * Checks a course by its id and reports the result through onSuccessCheckCourse or onFail.
     */
    public Disposable checkCourse(CourseIdReq req, ICoursePresenter iCoursePresenter) {
        return HttpMethods.getInstance().getApiService().checkCourse(req)
                .compose(SchedulerTransformer.<CheckCourseRes>found())
                .subscribe(new Consumer<CheckCourseRes>() {
                    @Override
                    public void accept(CheckCourseRes checkCourseRes) throws Exception {
                        // Like getAccessCoursePeriod, this compares with the literal "000000000"
                        // instead of the shared constant.
                        if (checkCourseRes.status.equals("000000000")) {
                            iCoursePresenter.onSuccessCheckCourse(checkCourseRes);
                        } else {
                            iCoursePresenter.onFail(checkCourseRes.message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        iCoursePresenter.onFail(throwable.toString());
                    }
                });
    }
}
