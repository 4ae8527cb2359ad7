/*
 * Holds a live class id, a course id and the teacher's access id, all set once in the constructor
 * with no getters.
 */
package com.evveno.coschoolbase.domain.datasource.api.requestbody;

/**
 * 直播课堂设置的请求实体
 */

public class LiveClsSettingRequest {

    /**
     * 直播间id
     */
    private int liveclassId;

    /**
     * 课程id
     */
    private int courseId;

    /**
     * 教师的accessId
     */
    private String teacherAccessId;

    public LiveClsSettingRequest(int liveclassId, int courseId, String teacherAccessId) {
        this.liveclassId = liveclassId;
        this.courseId = courseId;
        this.teacherAccessId = teacherAccessId;
    }
}
