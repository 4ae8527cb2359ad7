/*
 * Request of boxed Long ids for user, course, exam, test, period and attachment; any that are
 * unset stay null.
 */
package com.evveno.coschoolmobile.newpackage.bean;

/**
 * 获取课程列表按章节播放
 */
public class EventReq {

    public Long userId;
    public Long courseId;
    public Long examId;
    public Long testId;
    public Long periodId;
    public Long attachId;

}
