/*
 * Request body for one page of a course's comments; pageNo and pageSize start at 0 here, not at
 * the 1 and 20 that ListPrs uses.
 */
package com.evveno.coschoolbase.domain.datasource.api.requestbody;

/**
 * 课程评论列表的请求实体
 */
public class DetailCommentRequest {
    /**
     * 课程Id
     */
    private int courseId;

    /**
     * 页码
     */
    private int pageNo;

    /**
     * 每页条数
     */
    private int pageSize;

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
