/*
 * Request body for commenting on a live-course lesson, naming it by course, unit and period ids
 * together with the text and score. Each field is filled by its own setter and keeps its Java
 * default, 0 or null, until then.
 */
package com.evveno.coschoolbase.domain.datasource.api.requestbody;

/**
 * 添加直播课评论的请求实体
 */
public class AddLiveCommentRequest {
    /**
     * 课程Id
     */
    private int courseId;

    /**
     * 单元Id
     */
    private int unitId;

    /**
     * 课时Id
     */
    private int periodId;

    /**
     * 评论内容
     */
    private String content;

    /**
     * 评分
     */
    private int score;

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public void setPeriodId(int periodId) {
        this.periodId = periodId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
