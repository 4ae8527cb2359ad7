/*
 * Holds an institution's profile as read-only data: name, logo, description, average score, and
 * the numbers of courses and teachers.
 */
package com.evveno.coschoolbase.vo;

/**
 * 机构主页信息
 */
public class InstituteDetailVo {
    /**
     * 机构名称
     */
    private String orgName;

    /**
     * 机构logo
     */
    private String orgLogo;

    /**
     * 机构简介
     */
    private String description;

    /**
     * 机构平均评分
     */
    private float orgAvgScore;

    /**
     * 课程数
     */
    private int orgCourseCount;

    /**
     * 教师数
     */
    private int orgTeacherCount;

    public String getOrgName() {
        return orgName;
    }

    public String getOrgLogo() {
        return orgLogo;
    }

    public String getDescription() {
        return description;
    }

    public float getOrgAvgScore() {
        // The score is a float, so an average such as 4.5 keeps its fraction, while the two counts
        // are plain ints.
        return orgAvgScore;
    }

    public int getOrgCourseCount() {
        return orgCourseCount;
    }

    public int getOrgTeacherCount() {
        return orgTeacherCount;
    }
}
