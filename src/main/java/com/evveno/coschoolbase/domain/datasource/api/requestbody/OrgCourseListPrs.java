/*
 * Organization course list request that adds a course type and an org id to the inherited ListPrs
 * fields. orgId stays 0 until setOrgId is called.
 */
package com.evveno.coschoolbase.domain.datasource.api.requestbody;

/**
 * 机构课程列表
 */

public class OrgCourseListPrs extends ListPrs {
    /**
     * 课程类型
     */
    private String courseType;
    /**
     * 机构ID
     */
    private int orgId;

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }
}
