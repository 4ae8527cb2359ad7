/*
 * Exam submission body holding the course, period, unit and exam ids, the time spent, and one
 * ExamBeam per answered item.
 */
package com.evveno.coschoolmobile.newpackage.bean;

import java.util.List;

/**
 * 考试提交信息请求实体
 *
 */

public class SubmitExamReq {

    /**
     * courseId : 0
     * examId : 0
     * examitemResultList : [{"examItemId":0,"selection":""}]
     * periodId : 0
     * timeConsuming : 0
     * unitId : 0
     */

    public Long courseId;
    /**
     * Every id is a boxed Long, so any field left unset stays null rather than 0.
     */
    public Long examId;
    public Long periodId;
    public Long timeConsuming;
    public Long unitId;
    public List<ExamBeam> examitemResultList;

    /**
     * Pairs an exam item id with the chosen selection text.
     */
    public static class ExamBeam {
        public Long examItemId;
        public String selection;
    }

}
