/*
 * Request that identifies a course, unit and period by int ids.
 */
package com.evveno.coschoolmobile.newpackage.bean;

/**
 * 获取课程发布者发布的课堂和用户角色
 */
public class GetClassRoleSettingReq {

    public int courseId;
    public int unitId;
    public int periodId;
}
