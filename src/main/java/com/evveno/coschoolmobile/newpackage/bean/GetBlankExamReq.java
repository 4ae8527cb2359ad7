/*
 * Request with a boxed examination id for fetching an unanswered exam.
 */
package com.evveno.coschoolmobile.newpackage.bean;

/**
 * 无答题考试
 */
public class GetBlankExamReq {
    public Long examinationId;
}
