/*
 * Request carrying the int id of the course whose details are fetched.
 */
package com.evveno.coschoolmobile.newpackage.bean;

/**
 * 获取课程详情
 */
public class GetCourseDetailReq {
    public int courseId;
}
