/*
 * Model contract with one call that fetches live courses for a request.
 */
package com.evveno.coschoolmobile.ui.mycouses.model;

import com.evveno.coschoolmobile.newpackage.bean.CourseReq;

public interface ICourseModel {
    void getLivingCourseList(CourseReq req);
}
