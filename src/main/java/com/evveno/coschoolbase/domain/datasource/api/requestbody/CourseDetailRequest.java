/*
 * Holds a single int course id, set in the constructor.
 */
package com.evveno.coschoolbase.domain.datasource.api.requestbody;

/**
 * 课程详情的请求实体
 */

public class CourseDetailRequest {

    /**
     * 课程Id
     */
    private int courseId;

    public CourseDetailRequest(int courseId) {
        this.courseId = courseId;
    }
}
