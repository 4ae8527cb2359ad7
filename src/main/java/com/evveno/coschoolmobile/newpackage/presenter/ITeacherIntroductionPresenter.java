/*
 * Declares the teacher-introduction fetch, keyed by a CourseIdReq, and the success and failure
 * callbacks the model calls back, bound to ITeacherIntroductionView.
 */
package com.evveno.coschoolmobile.newpackage.presenter;

import com.basemvp.IBasePresenter;
import com.evveno.coschoolmobile.newpackage.bean.CourseIdReq;
import com.evveno.coschoolmobile.newpackage.bean.GetTeacherIntroductionRes;
import com.evveno.coschoolmobile.newpackage.view.ITeacherIntroductionView;

public interface ITeacherIntroductionPresenter extends IBasePresenter<ITeacherIntroductionView> {

    void getTeacherIntroduction(CourseIdReq req);
    void onSuccessGetTeacherIntroduction(GetTeacherIntroductionRes res);
    void onFail(String msg);
}
