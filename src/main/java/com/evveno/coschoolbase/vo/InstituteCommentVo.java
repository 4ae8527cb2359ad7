/*
 * Holds one comment as read-only server data: who wrote it, for which course and period, when, its
 * score and its text. Every field is a String, including the score and the time, so any number or
 * date formatting is left to the caller.
 */
package com.evveno.coschoolbase.vo;

/**
 * 机构、课程的评论
 */
public class InstituteCommentVo {
    /**
     * 评论人头像
     */
    private String mugshot;

    /**
     * 评论人
     */
    private String userName;

    /**
     * 评分
     */
    private String score;

    /**
     * 课程名称
     */
    private String courseName;

    /**
     * 课时名称
     */
    private String periodName;

    /**
     * 评论时间
     */
    private String createTime;

    /**
     * 评论内容
     */
    private String content;

    public String getMugshot() {
        return mugshot;
    }

    public String getUserName() {
        return userName;
    }

    public String getScore() {
        return score;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getPeriodName() {
        return periodName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }
}
