/*
 * Callbacks for loading the timetable and looking up course details; detail success delivers a
 * CourseDetailVo rather than a Res bean, and each failure receives a string.
 */
package com.evveno.coschoolmobile.newpackage.view;

import com.basemvp.IBaseView;
import com.evveno.coschoolbase.vo.CourseDetailVo;
import com.evveno.coschoolmobile.newpackage.bean.GetTimeTableRes;

public interface ISchoolTimeTableView extends IBaseView {
    void onSuccessGetTimeTable(GetTimeTableRes getTimeTableRes);

    void onFailGetTimeTable(String msg);

    void onFailCourseDetail(String detail);

    void onSuccessGetCourseDetail(CourseDetailVo vo);
}
