/*
 * View contract receiving either the loaded course list or a failure signal.
 */
package com.evveno.coschoolmobile.ui.mycouses.view;

import com.evveno.coschoolmobile.ui.mycouses.bean.CourseListRes;

public interface ICourseView {
    void successGetCourseList(CourseListRes baseListEntity);
    void fail();
}
