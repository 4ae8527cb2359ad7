/*
 * A fragment with no view code that only keeps, in a package-visible field, the course detail
 * response passed to setData.
 */
package com.evveno.coschoolmobile.newpackage.fragment;

import android.support.v4.app.Fragment;

import com.evveno.coschoolmobile.newpackage.bean.GetCourseDetailRes;

/**
 * 课程评价页。课程详情的标签页（CourseDetailContentLayout）建好它但没有放进页面列表，
 * 这里只保存课程详情。
 */
public class CourseCommentsFragment extends Fragment {

    GetCourseDetailRes getCourseDetailRes;

    public void setData(GetCourseDetailRes getCourseDetailRes) {
        this.getCourseDetailRes = getCourseDetailRes;
    }
}
