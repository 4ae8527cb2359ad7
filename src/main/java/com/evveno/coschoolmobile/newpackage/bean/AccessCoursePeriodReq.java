/*
 * Carries the course id and period type sent when querying a course's periods.
 */
package com.evveno.coschoolmobile.newpackage.bean;

/**
 * 获取课程列表的课时和用户权限
 */
public class AccessCoursePeriodReq {
    public int courseId;
    public String periodType;

}
