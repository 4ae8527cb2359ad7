/*
 * Holds three int values, set once in the constructor with no getters: a class id, a test id and
 * the total number of students.
 */
package com.evveno.coschoolbase.domain.datasource.api.requestbody;

/**
 * 班级编号和测试编号的请求实体
 */

public class ClassTestIdRequest {

    /**
     * 班级ID
     */
    private int replayclassId;

    private int testId;

    /**
     * 课堂总人数
     */
    private int totalStudentNum;

    public ClassTestIdRequest(int replayclassId, int testId, int totalStudentNum) {
        this.replayclassId = replayclassId;
        this.testId = testId;
        this.totalStudentNum = totalStudentNum;
    }
}
