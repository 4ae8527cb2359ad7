/*
 * Request fields that identify a course, unit and period, plus the comment text and its score.
 */
package com.evveno.coschoolmobile.newpackage.bean;

/**
 * 添加课程评论，课程评价
 */
public class AddLiveCommentReq {

    public int courseId;
    public int unitId;
    public int periodId;
    public String content;
    public int score;

}
