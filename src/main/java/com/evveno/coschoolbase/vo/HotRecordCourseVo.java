/*
 * Read-only data for one popular recorded course on the home page, Serializable so it can be
 * stored whole. courseCategoryType is a public field with no getter. The other four fields are
 * private with getters.
 */
package com.evveno.coschoolbase.vo;

import java.io.Serializable;

/**
 * 首页热门录播课程，序列化后缓存到数据库
 */
public class HotRecordCourseVo implements Serializable {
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
     * 报名人数
     */
    private int courseRegister;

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

    public int getCourseRegister() {
        return courseRegister;
    }
}
