/*
 * Paged course list request. The type string defaults to empty, while page number and size default
 * to zero.
 */
package com.evveno.coschoolmobile.newpackage.bean;

/**
 * 0我的课程，1精品资源
 */
public class CourseReq {


    public String courseType = "";
    public int pageNo;
    public int pageSize;
}
