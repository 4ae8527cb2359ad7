/*
 * Pairs a finished course's id with its name. toString returns only the name, so a list widget
 * that renders items by toString shows course names.
 */
package com.evveno.coschoolbase.domain.datasource.api.core;

/**
 * 学习报告中已结束的课程
 */
public class MyStudyReportCourseList {
    /**
     * 课程Id
     */
    private int courseId;

    /**
     * 课程名称
     */
    private String courseName;

    public int getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    @Override
    public String toString() {
        // 选择器中显示课程名称
        return courseName;
    }
}
