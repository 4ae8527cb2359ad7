/*
 * Declares the course detail flow for an ICourseDetailView: getCourseDetail takes the request, and
 * the outcome comes back through onSuccessGetCourseDetail with the result or onFail with a
 * message.
 */
package com.evveno.coschoolmobile.newpackage.presenter;

import com.basemvp.IBasePresenter;
import com.evveno.coschoolmobile.newpackage.bean.GetCourseDetailReq;
import com.evveno.coschoolmobile.newpackage.bean.GetCourseDetailRes;
import com.evveno.coschoolmobile.newpackage.view.ICourseDetailView;

public interface ICourseDetailPresenter extends IBasePresenter<ICourseDetailView>{
    void getCourseDetail(GetCourseDetailReq req);

    void onSuccessGetCourseDetail(GetCourseDetailRes getCourseDetailRes);

    void onFail(String error);
}
