/*
 * Result callbacks: onSuccessGetCourseDetail receives a GetCourseDetailRes, and onFail receives an
 * error message.
 */
package com.evveno.coschoolmobile.newpackage.view;

import com.basemvp.IBaseView;
import com.evveno.coschoolmobile.newpackage.bean.GetCourseDetailRes;

public interface ICourseDetailView extends IBaseView {
    void onSuccessGetCourseDetail(GetCourseDetailRes res);

    void onFail(String msg);
}
