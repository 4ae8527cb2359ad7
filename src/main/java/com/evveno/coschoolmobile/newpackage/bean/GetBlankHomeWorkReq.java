/*
 * Request with a boxed homework id for fetching blank homework.
 */
package com.evveno.coschoolmobile.newpackage.bean;

/**
 * 获取空白作业
 */
public class GetBlankHomeWorkReq {

    public Long homeworkId;

}
