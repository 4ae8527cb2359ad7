/*
 * Presenter contract: getCourseList starts a request, then successGetCourseList or fail reports
 * its outcome.
 */
package com.evveno.coschoolmobile.ui.mycouses.presenter;

import com.evveno.coschoolmobile.ui.mycouses.bean.CourseListReq;
import com.evveno.coschoolmobile.ui.mycouses.bean.CourseListRes;

public interface ICoursePresenter {
    void getCourseList(CourseListReq req);
    void successGetCourseList(CourseListRes courseListRes);
    void fail();
}
