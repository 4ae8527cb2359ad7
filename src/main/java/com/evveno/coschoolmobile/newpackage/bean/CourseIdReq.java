/*
 * Request carrying only an int course id for exercise lookups.
 */
package com.evveno.coschoolmobile.newpackage.bean;

/**
 * 做题课程ID
 */
public class CourseIdReq {
    public int courseId;
}
