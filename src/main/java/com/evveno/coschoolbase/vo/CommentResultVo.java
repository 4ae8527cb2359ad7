/*
 * Carries the course's overall score returned after a comment is posted.
 */
package com.evveno.coschoolbase.vo;

/**
 * 添加评论的返回
 */
public class CommentResultVo {
    /**
     * 课程总评分
     */
    private float courseScore;

    public float getCourseScore() {
        return courseScore;
    }
}
