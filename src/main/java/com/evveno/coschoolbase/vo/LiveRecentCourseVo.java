/*
 * Read-only data for one upcoming or ongoing live course on the home page, Serializable so it can
 * be stored whole. Times are kept as text, and on tells whether the course is live right now.
 */
package com.evveno.coschoolbase.vo;

import java.io.Serializable;

/**
 * 首页最近的直播课程，序列化后缓存到数据库
 */
public class LiveRecentCourseVo implements Serializable {
    /**
     * 课程Id
     */
    private int courseId;

    /**
     * 课程名称
     */
    private String courseName;

    /**
     * 课程封面
     */
    private String attachUrl;

    /**
     * 开始时间 yyyy-MM-dd HH:mm:ss
     */
    private String startTime;

    /**
     * 结束时间 yyyy-MM-dd HH:mm:ss
     */
    private String endTime;

    /**
     * 是否正在直播
     */
    private boolean on;

    /**
     * 课程类别，COMBINATION为组合课程
     */
    public String courseCategoryType;

    public int getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getAttachUrl() {
        return attachUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * Returns the stored flag directly; it is not computed from startTime and endTime.
     */
    public boolean isOn() {
        return on;
    }
}
