/*
 * Response with status and message, plus a result that holds a course score and an id; result
 * stays null if absent.
 */
package com.evveno.coschoolmobile.newpackage.bean;

/**
 * 添加课程评论，课程评价
 */
public class AddLiveCommentRes {

    public ResultBean result;
    public String status;
    public String message;

    public static class ResultBean {

        public int courseScore;
        public int id;
    }
}
