/*
 * Loads the timetable and single-course details for an ISchoolTimeTablePresenter. getTimeTable
 * uses the same status-code check as the other models and logs the message and any error.
 * getCourseDetail uses the ApiResp wrapper from the base module and decides success by its message
 * text. Both go through SchedulerTransformer.found() and return a Disposable for cancelling, and
 * the only state is the lazily created shared instance.
 */
package com.evveno.coschoolmobile.newpackage.model;

import android.util.Log;

import com.evveno.coschoolbase.domain.datasource.api.core.ApiResp;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.CourseDetailRequest;
import com.evveno.coschoolbase.vo.CourseDetailVo;
import com.evveno.coschoolmobile.api.HttpMethods;
import com.evveno.coschoolmobile.newpackage.GlobalConstants;
import com.evveno.coschoolmobile.newpackage.SchedulerTransformer;
import com.evveno.coschoolmobile.newpackage.bean.GetTimeTableReq;
import com.evveno.coschoolmobile.newpackage.bean.GetTimeTableRes;
import com.evveno.coschoolmobile.newpackage.presenter.ISchoolTimeTablePresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class SchoolTimeTableModel {
    /**
     * Shared instance, created on the first getInstance call and returned by every later call.
     */
    private static SchoolTimeTableModel instance=null;
    public static SchoolTimeTableModel getInstance(){
        if(instance==null){
            instance=new SchoolTimeTableModel();
        }
        return instance;
    }
    public Disposable getTimeTable(GetTimeTableReq req, final ISchoolTimeTablePresenter iSchoolTimeTablePresenter){
        return  HttpMethods.getInstance().getApiService().getTimeTable(req)
                .compose(SchedulerTransformer.<GetTimeTableRes>found())
                .subscribe(new Consumer<GetTimeTableRes>() {
                    @Override
                    public void accept(GetTimeTableRes getTimeTableRes) throws Exception {
                        // Runs before the status check. A null message is logged as "null", so it
                        // does not throw here.
                        Log.e("throwable1",String.valueOf(getTimeTableRes.message));
                        if(getTimeTableRes.status.equals(GlobalConstants.SUCCESS_STATUS_CODE)){
                            iSchoolTimeTablePresenter.onSuccessGetTimeTable(getTimeTableRes);
                        }else{
                            iSchoolTimeTablePresenter.onFailGetTimeTable(getTimeTableRes.message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Logged under a different tag from the success-path log, so the two can
                        // be told apart in logcat.
                        Log.e("throwable",throwable.toString());
                        iSchoolTimeTablePresenter.onFailGetTimeTable(throwable.toString());
                    }
                });
    }

    /**
     * Success is chosen by a message equal to "success", not by a status code, and only the result
     * is passed on. Writing the literal first means a null message goes to the failure branch
     * instead of throwing, and onFailCourseDetail then receives null.
     */
    public Disposable getCourseDetail(CourseDetailRequest request, final ISchoolTimeTablePresenter iSchoolTimeTablePresenter) {
        return HttpMethods.getInstance().getApiService().getCourseDetail(request)
                .compose(SchedulerTransformer.<ApiResp<CourseDetailVo>>found())
                .subscribe(new Consumer<ApiResp<CourseDetailVo>>() {
                    @Override
                    public void accept(ApiResp<CourseDetailVo> resp) throws Exception {
                        if("success".equals(resp.getMessage())) {
                            iSchoolTimeTablePresenter.onSuccessGetCourseDetail(resp.getResult());
                        } else {
                            iSchoolTimeTablePresenter.onFailCourseDetail(resp.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        iSchoolTimeTablePresenter.onFailCourseDetail(throwable.toString());
                    }
                });
    }
}
