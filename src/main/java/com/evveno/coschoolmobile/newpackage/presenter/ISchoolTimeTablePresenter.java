package com.evveno.coschoolmobile.newpackage.presenter;

import com.basemvp.IBasePresenter;
import com.evveno.coschoolbase.vo.CourseDetailVo;
import com.evveno.coschoolmobile.newpackage.bean.GetTimeTableReq;
import com.evveno.coschoolmobile.newpackage.bean.GetTimeTableRes;
import com.evveno.coschoolmobile.newpackage.view.ISchoolTimeTableView;

/**
 * Presenter contract for the timetable screen. Each request has a success and a failure callback;
 * the course detail failure callback is named onFailCourseDetail, not onFailGetCourseDetail.
 */
public interface ISchoolTimeTablePresenter  extends IBasePresenter<ISchoolTimeTableView> {
    /**
     * 获取课表列表
     * @param req 课程筛选条件
     */
    void getTimeTable(GetTimeTableReq req);

    /**
     * 获取课表列表成功
     * @param res 课表列表返回实体
     */
    void onSuccessGetTimeTable(GetTimeTableRes res);

    /**
     * 获取课表列表失败
     * @param msg 提示信息
     */
    void onFailGetTimeTable(String msg);

    /**
     * 获取课程详情
     * @param courseId 课程 id
     */
    void getCourseDetail(String courseId);

    /**
     * 获取课程详情成功
     * @param vo 课程详情实体类
     */
    void onSuccessGetCourseDetail(CourseDetailVo vo);

    /**
     * 获取课程详情失败
     * @param msg 提示信息
     */
    void onFailCourseDetail(String msg);
}
