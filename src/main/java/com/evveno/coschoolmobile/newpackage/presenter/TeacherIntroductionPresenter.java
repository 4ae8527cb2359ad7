/*
 * Requests a course's teacher introduction from the TeacherIntroductionModel singleton using a
 * CourseIdReq, and registers the returned value with addDisposable. The model's
 * GetTeacherIntroductionRes or failure message is passed straight to ITeacherIntroductionView.
 */
package com.evveno.coschoolmobile.newpackage.presenter;

import com.basemvp.BasePresenter;
import com.evveno.coschoolmobile.newpackage.bean.CourseIdReq;
import com.evveno.coschoolmobile.newpackage.bean.GetTeacherIntroductionRes;
import com.evveno.coschoolmobile.newpackage.model.TeacherIntroductionModel;
import com.evveno.coschoolmobile.newpackage.view.ITeacherIntroductionView;

public class TeacherIntroductionPresenter extends BasePresenter<ITeacherIntroductionView> implements ITeacherIntroductionPresenter {
    @Override
    public void getTeacherIntroduction(CourseIdReq req) {
        addDisposable(TeacherIntroductionModel.getInstance().getTeacherIntroduction(req,this));
    }

    @Override
    public void onSuccessGetTeacherIntroduction(GetTeacherIntroductionRes res) {
        getAttachedView().onSuccessGetTeacherIntroduction(res);
    }

    @Override
    public void onFail(String msg) {
        // Failures arrive only as a plain message string, which the view receives unchanged.
        getAttachedView().onFail(msg);
    }
}
