/*
 * Response whose result holds a state string and a list of registered courses, each with a name
 * and an id.
 */
package com.evveno.coschoolmobile.newpackage.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 检测有没有可报名课程
 */
public class CheckCourseRes {

    public String status;
    public ResultBean result;
    public String message;

    public static class ResultBean {

        public String state;
        /**
         * Starts as an empty list, so it is non-null even when unset.
         */
        public List<RegisteredCoursesBean> registeredCourses = new ArrayList<>();

        public static class RegisteredCoursesBean {

            public String courseName;
            /**
             * The course id is a String here, unlike the int courseId fields in the other beans.
             */
            public String courseId;
        }
    }
}
