/*
 * Bridges MyCourseModel and IMyCourseView for three fetches: the user's course list, a second
 * CourseReq fetch named getTogether that answers with a LiveCourseListEvent, and the
 * live-and-ready list, which takes no request object. Each fetch hands this presenter to the
 * MyCourseModel singleton as the callback and registers the returned value with addDisposable. The
 * model answers through the matching success or failure method, which passes its argument straight
 * to the view.
 */
package com.evveno.coschoolmobile.newpackage.presenter;

import com.basemvp.BasePresenter;
import com.evveno.coschoolmobile.newpackage.bean.CourseReq;
import com.evveno.coschoolmobile.newpackage.bean.GetLiveAndReadyCourseListRes;
import com.evveno.coschoolmobile.newpackage.bean.LiveCourseBeanRes;
import com.evveno.coschoolmobile.newpackage.bean.LiveCourseListEvent;
import com.evveno.coschoolmobile.newpackage.model.MyCourseModel;
import com.evveno.coschoolmobile.newpackage.view.IMyCourseView;

public class MyCoursePresenter extends BasePresenter<IMyCourseView> implements IMyCoursePresenter {
    @Override
    public void getMyCourseList(CourseReq req) {
        addDisposable(MyCourseModel.getInstance().getMyCourseList(req,this));
    }

    @Override
    public void getTogether(CourseReq req) {
        addDisposable(MyCourseModel.getInstance().getTogether(req,this));
    }

    @Override
    public void onFailGetMyCourseList(String msg) {
        getAttachedView().onFailGetMyCourseList(msg);
    }

    /**
     * The model calls successGetMyCourseList but the view method reached is
     * onSuccessGetMyCourseList, so renaming either side must keep this mapping.
     */
    @Override
    public void successGetMyCourseList(LiveCourseBeanRes res) {
        getAttachedView().onSuccessGetMyCourseList(res);
    }

    @Override
    public void onSuccessGetLiveAndReadyCourseList(GetLiveAndReadyCourseListRes res) {
        getAttachedView().onSuccessGetLiveAndReadyCourseList(res);
    }

    @Override
    public void onFailGetLiveAndReadyCourseList(String message) {
        getAttachedView().onFailGetLiveAndReadyCourseList(message);
    }

    @Override
    public void getLiveAndReadyCourseList() {
        addDisposable(MyCourseModel.getInstance().getLiveAndReadyCourseList(this));
    }

    @Override
    public void onSuccessGetTogether(LiveCourseListEvent event) {
        getAttachedView().onSuccessGetTogether(event);
    }

    @Override
    public void onFailGetTogether(String msg) {
        getAttachedView().onFailGetTogether(msg);
    }
}
