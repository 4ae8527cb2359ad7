/*
 * Result callbacks: successGetCourseList receives an OrderCourseBeanRes, and fail receives an
 * error message.
 */
package com.evveno.coschoolmobile.newpackage.view;

import com.basemvp.IBaseView;
import com.evveno.coschoolmobile.newpackage.bean.OrderCourseBeanRes;

public interface IMyOrderCourseView extends IBaseView {
    void successGetCourseList(OrderCourseBeanRes liveCourseBeanRes);//获取我的订单课程成功

    void fail(String msg);
}
