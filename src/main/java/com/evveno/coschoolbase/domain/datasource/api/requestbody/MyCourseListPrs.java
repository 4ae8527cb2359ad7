/*
 * Paged course-list request that adds a course-type filter to the ListPrs paging.
 */
package com.evveno.coschoolbase.domain.datasource.api.requestbody;

/**
 * 我的课程(收藏课程)列表的请求实体
 */
public class MyCourseListPrs extends ListPrs {
    /**
     * 课程类型 LIVE / REPLAY
     */
    private String courseType;

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }
}
