/*
 * Request body for one page of an institution's teachers, filled either through the three-argument
 * constructor or through setters.
 */
package com.evveno.coschoolbase.domain.datasource.api.requestbody;

/**
 * 机构教师列表的请求实体
 */
public class InstituteTeaRequest {
    /**
     * 机构Id
     */
    private int orgId;

    /**
     * 页码
     */
    private int pageNo;

    /**
     * 每页条数
     */
    private int pageSize;

    /**
     * Leaves orgId, pageNo and pageSize at 0 for the setters to fill.
     */
    public InstituteTeaRequest() {
    }

    /**
     * Sets every field at once, for example (orgId, 1, 20) for the first page of 20.
     */
    public InstituteTeaRequest(int orgId, int pageNo, int pageSize) {
        this.orgId = orgId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
