/*
 * Request with a boxed exam id, which stays null unless assigned.
 */
package com.evveno.coschoolmobile.newpackage.bean;

/**
 * 查看编辑过的易考试卷
 */
public class GetExamResultReq {

    public Long examId;
}
