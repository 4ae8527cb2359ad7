package com.evveno.coschoolbase.domain.datasource.api.requestbody;

/**
 * 机构课程列表的请求实体
 */
public class InsCourseRequest {
    /**
     * 机构Id
     */
    private int orgId;

    /**
     * 课程类型 LIVE / REPLAY
     */
    private String courseType;

    /**
     * 页码
     */
    private int pageNo;

    /**
     * 每页条数
     */
    private int pageSize;

    public InsCourseRequest(int orgId, String courseType, int pageNo, int pageSize) {
        this.orgId = orgId;
        this.courseType = courseType;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }
}
