/*
 * Paged course search request that adds a course-name query to the ListPrs paging defaults.
 */
package com.evveno.coschoolbase.domain.datasource.api.requestbody;

/**
 * 搜索课程列表的请求实体
 */
public class SearchListPrs extends ListPrs {
    /**
     * 课程名称
     */
    private String courseName;

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }
}
