/*
 * Represents one course row in a list. It mixes setters for fields the app may fill in itself with
 * getters for server-supplied state. Status values are kept as raw strings, while isLive and isOn
 * turn the course type and the live flag into booleans. The two public fields are read without
 * accessors.
 */
package com.evveno.coschoolbase.vo;

import java.util.Date;

/**
 * 课程列表中的课程
 */
public class CourseVo {
    /**
     * 课程Id
     */
    private String courseId;

    /**
     * 课程名称
     */
    private String courseName;

    /**
     * 课程封面
     */
    private String attachUrl;

    /**
     * 课程分类
     */
    private String categoryPathName;

    /**
     * 课程类型 LIVE / REPLAY
     */
    private String courseType;

    /**
     * 报名人数
     */
    private int courseRegister;

    /**
     * 价格
     */
    private float price;

    /**
     * 开始时间
     */
    private Date startTime;

    /**
     * 结束时间
     */
    private Date endTime;

    /**
     * 课程状态 READY / ONGOING / END
     */
    private String state;

    /**
     * 课时状态，LIVE为正在直播
     */
    private String periodState;

    /**
     * 发布状态 PUBLISHED / PENDING / ARCHIVED / CLOSED
     */
    private String publishState;

    /**
     * 是否正在直播
     */
    private boolean on;

    /**
     * 课程类别，COMBINATION为组合课程
     */
    public String courseCategoryType;

    /**
     * 更新时间(录播课)
     */
    public String reviseTime;

    public String getCourseId() {
        // courseId is a String here, unlike the int course ids of the home-page course types.
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getAttachUrl() {
        return attachUrl;
    }

    public void setCategoryPathName(String categoryPathName) {
        this.categoryPathName = categoryPathName;
    }

    public int getCourseRegister() {
        return courseRegister;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    /**
     * Start and end are Date objects here, whereas the home-page live course keeps times as text.
     */
    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public String getState() {
        return state;
    }

    public String getPeriodState() {
        return periodState;
    }

    public String getPublishState() {
        return publishState;
    }

    /**
     * 是否直播课
     */
    public boolean isLive() {
        // Constant-first equals gives false for a null courseType, so an unknown type counts as
        // not live, and REPLAY also gives false.
        return "LIVE".equals(courseType);
    }

    /**
     * on is a separate flag from periodState; this returns only the flag.
     */
    public boolean isOn() {
        return on;
    }
}
