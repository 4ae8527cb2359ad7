/*
 * Loads course lists for the course screens: the plain course list, the order-course list, the
 * live-and-ready list, and a combined call that runs the course-list and live-and-ready requests
 * together. Each method subscribes to an API service Observable passed through
 * SchedulerTransformer.found() and reports to an IMyCoursePresenter or an IMyOrderCoursePresenter.
 * The single-request methods check the response status before choosing the success or fail
 * callback. Callers hold the returned Disposable to cancel the work, and the only state is the
 * lazily created shared instance.
 */
package com.evveno.coschoolmobile.newpackage.model;

import com.evveno.coschoolmobile.api.HttpMethods;
import com.evveno.coschoolmobile.newpackage.GlobalConstants;
import com.evveno.coschoolmobile.newpackage.SchedulerTransformer;
import com.evveno.coschoolmobile.newpackage.bean.CourseReq;
import com.evveno.coschoolmobile.newpackage.bean.GetLiveAndReadyCourseListRes;
import com.evveno.coschoolmobile.newpackage.bean.LiveCourseBeanRes;
import com.evveno.coschoolmobile.newpackage.bean.LiveCourseListEvent;
import com.evveno.coschoolmobile.newpackage.bean.OrderCourseBeanRes;
import com.evveno.coschoolmobile.newpackage.presenter.IMyCoursePresenter;
import com.evveno.coschoolmobile.newpackage.presenter.IMyOrderCoursePresenter;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

public class MyCourseModel {
    /**
     * Shared instance, created on the first getInstance call and reused afterwards.
     */
    private static MyCourseModel instance=null;
    public static MyCourseModel getInstance(){
        if(instance==null){
            instance=new MyCourseModel();
        }
        return instance;
    }
    public Disposable  getMyCourseList(CourseReq req, final IMyCoursePresenter iMyCoursePresenter){
       return HttpMethods.getInstance().getApiService().getCourseList(req)
                .compose(SchedulerTransformer.<LiveCourseBeanRes>found())
                .subscribe(new Consumer<LiveCourseBeanRes>() {
                    @Override
                    public void accept(LiveCourseBeanRes liveCourseBeanRes) throws Exception {
                        if (liveCourseBeanRes.status.equals(GlobalConstants.SUCCESS_STATUS_CODE)){
                            iMyCoursePresenter.successGetMyCourseList(liveCourseBeanRes);
                        }else {
                            iMyCoursePresenter.onFailGetMyCourseList(liveCourseBeanRes.message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Transport errors and exceptions thrown in the success consumer arrive
                        // here and are passed on as the Throwable's toString text.
                        iMyCoursePresenter.onFailGetMyCourseList(throwable.toString());
                    }
                });
    }

    /**
     * Runs the same two requests as getMyCourseList and getLiveAndReadyCourseList but delivers
     * their results as one combined event.
     */
    public Disposable getTogether(CourseReq courseReq, final IMyCoursePresenter iMyCoursePresenter) {
        Observable<LiveCourseBeanRes> liveCourseBeanReq = HttpMethods.getInstance().getApiService().getCourseList(courseReq).compose(SchedulerTransformer.<LiveCourseBeanRes>found());
        Observable<GetLiveAndReadyCourseListRes> liveAndReadyCourseListReq = HttpMethods.getInstance().getApiService().getLiveAndReadyCourseList().compose(SchedulerTransformer.<GetLiveAndReadyCourseListRes>found());
        // zip pairs the first item from each source into one LiveCourseListEvent, so the success
        // callback fires only after both responses arrive. Unlike the other methods, neither
        // response's status is checked here: a non-success body still reaches
        // onSuccessGetTogether, and the presenter has to inspect both parts. An error from either
        // source goes to onFailGetTogether, and zip then disposes the other source.
        return Observable.zip(liveCourseBeanReq, liveAndReadyCourseListReq, new BiFunction<LiveCourseBeanRes, GetLiveAndReadyCourseListRes, LiveCourseListEvent>() {
            @Override
            public LiveCourseListEvent apply(LiveCourseBeanRes liveCourseBeanRes, GetLiveAndReadyCourseListRes getLiveAndReadyCourseListRes) throws Exception {
                return new LiveCourseListEvent(liveCourseBeanRes, getLiveAndReadyCourseListRes);
            }
        }).subscribe(new Consumer<LiveCourseListEvent>() {
            @Override
            public void accept(LiveCourseListEvent liveCourseListEvent) throws Exception {
                iMyCoursePresenter.onSuccessGetTogether(liveCourseListEvent);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                iMyCoursePresenter.onFailGetTogether(throwable.toString());
            }
        });
    }

    /**
     * Compares against the literal "000000000" rather than GlobalConstants.SUCCESS_STATUS_CODE.
     * Server-side and transport failures both go through the single failed callback as a message
     * string.
     */
    public Disposable getMyOrderCourseList(CourseReq req, final IMyOrderCoursePresenter iMyOrderCoursePresenter){
        return  HttpMethods.getInstance().getApiService().getOrderCourseList(req)
                .compose(SchedulerTransformer.<OrderCourseBeanRes>found())
                .subscribe(new Consumer<OrderCourseBeanRes>() {
                    @Override
                    public void accept(OrderCourseBeanRes orderCourseBeanRes) throws Exception {
                        if(orderCourseBeanRes.status.equals("000000000")){
                            iMyOrderCoursePresenter.successGetMyOrderCourseList(orderCourseBeanRes);
                        }else{
                            iMyOrderCoursePresenter.failed(orderCourseBeanRes.message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        iMyOrderCoursePresenter.failed(throwable.toString());
                    }
                });
    }

    /**
     * Same request as the second source of getTogether, but run on its own and with the status
     * check applied before the presenter is called.
     */
    public Disposable getLiveAndReadyCourseList(final IMyCoursePresenter iMyCoursePresenter){
        return HttpMethods.getInstance().getApiService().getLiveAndReadyCourseList()
                .compose(SchedulerTransformer.<GetLiveAndReadyCourseListRes>found())
                .subscribe(new Consumer<GetLiveAndReadyCourseListRes>() {
                    @Override
                    public void accept(GetLiveAndReadyCourseListRes getLiveAndReadyCourseListRes) throws Exception {
                        if(getLiveAndReadyCourseListRes.status.equals(GlobalConstants.SUCCESS_STATUS_CODE)){
                            iMyCoursePresenter.onSuccessGetLiveAndReadyCourseList(getLiveAndReadyCourseListRes);
                        }else{
                            iMyCoursePresenter.onFailGetLiveAndReadyCourseList(getLiveAndReadyCourseListRes.message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        iMyCoursePresenter.onFailGetLiveAndReadyCourseList(throwable.toString());
                    }
                });
    }
}
