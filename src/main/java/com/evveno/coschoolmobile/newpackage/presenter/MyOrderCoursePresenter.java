/*
 * Sends an order-course list request to the MyCourseModel singleton, the same model
 * MyCoursePresenter uses, and forwards the model's success or failure back to IMyOrderCourseView.
 */
package com.evveno.coschoolmobile.newpackage.presenter;

import com.basemvp.BasePresenter;
import com.evveno.coschoolmobile.newpackage.bean.CourseReq;
import com.evveno.coschoolmobile.newpackage.bean.OrderCourseBeanRes;
import com.evveno.coschoolmobile.newpackage.model.MyCourseModel;
import com.evveno.coschoolmobile.newpackage.view.IMyOrderCourseView;

public class MyOrderCoursePresenter extends BasePresenter<IMyOrderCourseView> implements IMyOrderCoursePresenter {
    @Override
    public void getMyOrderCourseList(CourseReq req) {
        addDisposable(MyCourseModel.getInstance().getMyOrderCourseList(req, this));
    }

    /**
     * Callback and view names differ here: successGetMyOrderCourseList maps to
     * successGetCourseList, and failed maps to fail.
     */
    @Override
    public void successGetMyOrderCourseList(OrderCourseBeanRes res) {
        getAttachedView().successGetCourseList(res);
    }

    @Override
    public void failed(String msg) {
        getAttachedView().fail(msg);
    }
}
