/*
 * Fetches the timetable and single-course details through the SchoolTimeTableModel singleton. Each
 * call passes this presenter as the callback and registers the returned value with addDisposable.
 * The success and failure callbacks forward their arguments unchanged to ISchoolTimeTableView.
 */
package com.evveno.coschoolmobile.newpackage.presenter;

import com.basemvp.BasePresenter;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.CourseDetailRequest;
import com.evveno.coschoolbase.vo.CourseDetailVo;
import com.evveno.coschoolmobile.newpackage.bean.GetTimeTableReq;
import com.evveno.coschoolmobile.newpackage.bean.GetTimeTableRes;
import com.evveno.coschoolmobile.newpackage.model.SchoolTimeTableModel;
import com.evveno.coschoolmobile.newpackage.view.ISchoolTimeTableView;

public class SchoolTimeTablePresenter extends BasePresenter<ISchoolTimeTableView> implements ISchoolTimeTablePresenter {
    @Override
    public void getTimeTable(GetTimeTableReq req) {
        addDisposable(SchoolTimeTableModel.getInstance().getTimeTable(req,this));
    }

    @Override
    public void onSuccessGetTimeTable(GetTimeTableRes res) {
        getAttachedView().onSuccessGetTimeTable(res);
    }

    @Override
    public void onFailGetTimeTable(String msg) {
        getAttachedView().onFailGetTimeTable(msg);
    }

    @Override
    public void getCourseDetail(String courseId) {
        // The course id arrives as a string but the request needs an int; for example "42" becomes
        // new CourseDetailRequest(42). A null, empty, non-numeric or out-of-int-range string makes
        // Integer.parseInt throw NumberFormatException here, before any request is sent or any
        // failure callback runs.
        addDisposable(SchoolTimeTableModel.getInstance().getCourseDetail(new CourseDetailRequest(Integer.parseInt(courseId)),this));
    }

    @Override
    public void onSuccessGetCourseDetail(CourseDetailVo vo) {
        getAttachedView().onSuccessGetCourseDetail(vo);
    }

    @Override
    public void onFailCourseDetail(String msg) {
        getAttachedView().onFailCourseDetail(msg);
    }
}
