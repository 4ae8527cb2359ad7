/*
 * Result callbacks: onSuccessGetChildCourse receives a GetChildCourseRes, and onFail receives an
 * error message.
 */
package com.evveno.coschoolmobile.newpackage.view;

import com.basemvp.IBaseView;
import com.evveno.coschoolmobile.newpackage.bean.GetChildCourseRes;

public interface IChildCourseView extends IBaseView {
    void onSuccessGetChildCourse(GetChildCourseRes res);

    void onFail(String msg);
}
