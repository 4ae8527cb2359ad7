/*
 * Requests course details through CourseDetailModel and forwards either the response or the
 * failure message unchanged to the attached ICourseDetailView. The request's Disposable is handed
 * to BasePresenter's addDisposable.
 */
package com.evveno.coschoolmobile.newpackage.presenter;

import com.basemvp.BasePresenter;
import com.evveno.coschoolmobile.newpackage.bean.GetCourseDetailReq;
import com.evveno.coschoolmobile.newpackage.bean.GetCourseDetailRes;
import com.evveno.coschoolmobile.newpackage.model.CourseDetailModel;
import com.evveno.coschoolmobile.newpackage.view.ICourseDetailView;

public class CourseDetailPresenter extends BasePresenter<ICourseDetailView> implements ICourseDetailPresenter {

    @Override
    public void getCourseDetail(GetCourseDetailReq req) {
        // This presenter is passed as the callback, so results come back through the two methods
        // below.
        addDisposable(CourseDetailModel.getInstance().getCourseDetail(req,this));
    }

    @Override
    public void onSuccessGetCourseDetail(GetCourseDetailRes res) {
        getAttachedView().onSuccessGetCourseDetail(res);
    }

    @Override
    public void onFail(String message) {
        getAttachedView().onFail(message);
    }

}
