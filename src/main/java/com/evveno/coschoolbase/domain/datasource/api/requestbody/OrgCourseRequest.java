/*
 * Holds an organization id and a display count. Both are ints, given together in the constructor
 * and changeable through setters.
 */
package com.evveno.coschoolbase.domain.datasource.api.requestbody;

/**
 * 机构课程的请求实体
 */

public class OrgCourseRequest {

    /**
     * 机构Id
     */
    private int orgId;

    /**
     * 展示数量
     */
    private int showNum;

    public OrgCourseRequest(int orgId, int showNum) {
        this.orgId = orgId;
        this.showNum = showNum;
    }

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public int getShowNum() {
        return showNum;
    }

    public void setShowNum(int showNum) {
        this.showNum = showNum;
    }
}
