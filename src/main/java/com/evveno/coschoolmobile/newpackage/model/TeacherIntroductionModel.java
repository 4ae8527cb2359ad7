/*
 * Fetches the teacher introduction for a course id through HttpMethods' API service, applies
 * SchedulerTransformer.found() and subscribes at once. The given ITeacherIntroductionPresenter
 * gets the whole response when the status equals GlobalConstants.SUCCESS_STATUS_CODE. Otherwise it
 * gets the server message through onFail, and a stream error sends throwable.toString() through
 * that same onFail. From the callback alone, a refusal and a failed request look alike.
 */
package com.evveno.coschoolmobile.newpackage.model;

import com.evveno.coschoolmobile.api.HttpMethods;
import com.evveno.coschoolmobile.newpackage.GlobalConstants;
import com.evveno.coschoolmobile.newpackage.SchedulerTransformer;
import com.evveno.coschoolmobile.newpackage.bean.CourseIdReq;
import com.evveno.coschoolmobile.newpackage.bean.GetTeacherIntroductionRes;
import com.evveno.coschoolmobile.newpackage.presenter.ITeacherIntroductionPresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class TeacherIntroductionModel {

    /**
     * Lazily created shared instance; getInstance builds it on first use and then keeps returning
     * it.
     */
    private static TeacherIntroductionModel instance;

    public static TeacherIntroductionModel getInstance() {
        if(instance == null){
            instance = new TeacherIntroductionModel();
        }
        return instance;
    }

    public Disposable getTeacherIntroduction(CourseIdReq req, final ITeacherIntroductionPresenter iTeacherIntroductionPresenter) {
        return HttpMethods.getInstance().getApiService().getTeacherIntroduction(req)
                .compose(SchedulerTransformer.found())
                .subscribe(new Consumer<GetTeacherIntroductionRes>() {
                    @Override
                    public void accept(GetTeacherIntroductionRes getTeacherIntroductionRes) throws Exception {
                        if(getTeacherIntroductionRes.status.equals(GlobalConstants.SUCCESS_STATUS_CODE)){
                            iTeacherIntroductionPresenter.onSuccessGetTeacherIntroduction(getTeacherIntroductionRes);
                        }else{
                            iTeacherIntroductionPresenter.onFail(getTeacherIntroductionRes.message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Stream errors share onFail with server refusals, arriving as a String
                        // such as "java.io.IOException: timeout".
                        iTeacherIntroductionPresenter.onFail(throwable.toString());
                    }
                });
    }
}
