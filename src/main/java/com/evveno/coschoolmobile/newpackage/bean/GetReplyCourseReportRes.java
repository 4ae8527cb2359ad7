/*
 * Learning report for replayed courses, with totals in result and a breakdown for one course in
 * replayLearnReportDetailVO. Both objects start non-null, but every numeric field is a boxed Long
 * that starts null. Each one therefore needs a null check before unboxing, since auto-unboxing a
 * null Long throws NullPointerException. courseName is the only field that starts as "".
 */
package com.evveno.coschoolmobile.newpackage.bean;

public class GetReplyCourseReportRes {

    /**
     * message : 获取成功
     * result : {"avgTotalAccurancy":0,"completePeriodTotal":0,"examTotalNumber":0,"exerciseTotalNumber":0,"learnTotalPoint":0,"learnVideoTotal":0,"readDocTotalNumber":0,"signUpCourses":0,"replayLearnReportDetailVO":{"avgAccuracy":0,"completeExamNumber":0,"completeExerciseNumber":0,"completePeriodNumber":0,"courseLearnPoint":0,"docNumbers":0,"examNumbers":0,"exerciseNumbers":0,"learnVideoNumber":0,"periodNumbers":0,"readDocNumber":0,"videoNumbers":0,"courseName":""}}
     * status : SUCCESS
     */

    public ResultBean result = new ResultBean();
    public String message;
    public String status;

    public static class ResultBean {
        /**
         * avgTotalAccurancy : 0
         * completePeriodTotal : 0
         * examTotalNumber : 0
         * exerciseTotalNumber : 0
         * learnTotalPoint : 0
         * learnVideoTotal : 0
         * readDocTotalNumber : 0
         * signUpCourses : 0
         * replayLearnReportDetailVO : {"avgAccuracy":0,"completeExamNumber":0,"completeExerciseNumber":0,"completePeriodNumber":0,"courseLearnPoint":0,"docNumbers":0,"examNumbers":0,"exerciseNumbers":0,"learnVideoNumber":0,"periodNumbers":0,"readDocNumber":0,"videoNumbers":0,"courseName":""}
         */

        public Long avgTotalAccurancy;
        public Long completePeriodTotal;
        public Long examTotalNumber;
        public Long exerciseTotalNumber;
        public Long learnTotalPoint;
        public Long learnVideoTotal;
        public Long readDocTotalNumber;
        public Long signUpCourses;
        /**
         * Starts non-null, so result.replayLearnReportDetailVO.courseName reads "" on a fresh
         * object.
         */
        public ReplayLearnReportDetailVOBean replayLearnReportDetailVO = new ReplayLearnReportDetailVOBean();

        /**
         * Pairs of totals and completed counts, such as examNumbers with completeExamNumber and
         * periodNumbers with completePeriodNumber. Dividing one by the other needs both non-null
         * and the total above zero: 3 of 4 gives 0.75 only after converting to double, because
         * Long division 3/4 gives 0.
         */
        public static class ReplayLearnReportDetailVOBean {
            /**
             * avgAccuracy : 0
             * completeExamNumber : 0
             * completeExerciseNumber : 0
             * completePeriodNumber : 0
             * courseLearnPoint : 0
             * docNumbers : 0
             * examNumbers : 0
             * exerciseNumbers : 0
             * learnVideoNumber : 0
             * periodNumbers : 0
             * readDocNumber : 0
             * videoNumbers : 0
             * courseName :
             */

            public Long avgAccuracy;
            public Long completeExamNumber;
            public Long completeExerciseNumber;
            public Long completePeriodNumber;
            public Long courseLearnPoint;
            public Long docNumbers;
            public Long examNumbers;
            public Long exerciseNumbers;
            public Long learnVideoNumber;
            public Long periodNumbers;
            public Long readDocNumber;
            public Long videoNumbers;
            public String courseName = "";
        }
    }
}
