/*
 * Request carrying a boxed course id for the learning report.
 */
package com.evveno.coschoolmobile.newpackage.bean;

/**
 * 获取学习报告
 */

public class GetCourseReportReq {

    public Long courseId;

}
