/*
 * Base paging for list requests, starting at page 1 with 20 items per page.
 */
package com.evveno.coschoolbase.domain.datasource.api.requestbody;

/**
 * 列表请求的分页参数
 */
public class ListPrs {
    /**
     * 页码，从1开始
     */
    private int pageNo = 1;

    /**
     * 每页条数
     */
    private int pageSize = 20;

    public int getPageNo() {
        return pageNo;
    }

    /**
     * pageSize has no setter, so subclasses always send 20 per page.
     */
    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }
}
