/*
 * Request body for one page of an institution's comments, keyed by orgId; the paging fields start
 * at 0 until set.
 */
package com.evveno.coschoolbase.domain.datasource.api.requestbody;

/**
 * 机构评论列表的请求实体
 */
public class InstituteCommentRequest2 {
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
