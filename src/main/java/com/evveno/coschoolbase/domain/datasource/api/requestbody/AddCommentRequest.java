/*
 * Request body for posting a course comment; each field is filled by its setter and keeps its Java
 * default, 0 or null, until then.
 */
package com.evveno.coschoolbase.domain.datasource.api.requestbody;

/**
 * 添加课程评论的请求实体
 */
public class AddCommentRequest {
    /**
     * 课程Id
     */
    private int courseId;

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

    public void setContent(String content) {
        this.content = content;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
