/*
 * Result of one completed test: score, right and wrong counts, accuracy, and a list of
 * per-question results with their answers, selections and analysis. Unlike most responses here,
 * result starts null, so check it first; once a ResultBean exists, its testitemResultList starts
 * empty. totalTime sits on the outer object rather than inside result and starts as "".
 */
package com.evveno.coschoolmobile.newpackage.bean;

import java.util.ArrayList;
import java.util.List;

public class GetTestResultRes {


    /**
     * message : 获取成功
     * result : {"categoryPath":0,"categoryPathName":"","classTestId":0,"completedFlag":"","courseId":0,"periodId":0,"rightCount":0,"score":0,"teacherId":0,"testId":0,"testName":"","testResultId":0,"testitemType":"","totalItem":0,"unitId":0,"wrongCount":0,"testitemResultList":[{"posNo":0,"question":"","rightFlag":"","score":0,"testitemId":0,"testitemType":"","wrongCount":0,"rightCount":0,"testSelection":"","testAnswer":"","resultAnswer":"","resultSelection":"","testResultId":0,"analysis":""}]}
     * status : SUCCESS
     */

    public String message;
    public ResultBean result;
    public String status;

    /**
     * 总用时 分钟
     */
    public String totalTime = "";

    /**
     * Test summary. rightCount, wrongCount and totalItem are separate ints; this class does not
     * check that they add up.
     */
    public static class ResultBean {
        /**
         * categoryPath : 0
         * categoryPathName :
         * classTestId : 0
         * completedFlag :
         * courseId : 0
         * periodId : 0
         * rightCount : 0
         * score : 0
         * teacherId : 0
         * testId : 0
         * testName :
         * testResultId : 0
         * testitemType :
         * totalItem : 0
         * unitId : 0
         * wrongCount : 0
         * testitemResultList : [{"posNo":0,"question":"","rightFlag":"","score":0,"testitemId":0,"testitemType":"","wrongCount":0,"rightCount":0,"testSelection":"","testAnswer":"","resultAnswer":"","resultSelection":"","testResultId":0,"analysis":""}]
         */

        public int categoryPath;
        public String categoryPathName;
        /**
         * accuracy is a string rather than a number and starts null.
         */
        public String accuracy;
        public int classTestId;
        public String completedFlag;
        /**
         * courseId is a long here, while the other ids in this class are int.
         */
        public long courseId;
        public int periodId;
        public int rightCount;
        public int score;
        public int teacherId;
        public int testId;
        public String testName;
        public int testResultId;
        public String testitemType;
        public int totalItem;
        public int unitId;
        public int wrongCount;
        public List<TestitemResultListBean> testitemResultList = new ArrayList<>();

        /**
         * One question's outcome. resultAnswer and resultSelection start as "", while testAnswer
         * and testSelection start null, so only the first pair can be compared or shown without a
         * null check on a fresh object.
         */
        public static class TestitemResultListBean {
            /**
             * posNo : 0
             * question :
             * rightFlag :
             * score : 0
             * testitemId : 0
             * testitemType :
             * wrongCount : 0
             * rightCount : 0
             * testSelection :
             * testAnswer :
             * resultAnswer :
             * resultSelection :
             * testResultId : 0
             * analysis :
             */

            public int posNo;
            public String question;
            /**
             * rightFlag is a string, not a boolean, so its values are compared as text.
             */
            public String rightFlag;
            public int score;
            public int testitemId;
            public String testitemType;
            public int wrongCount;
            public int rightCount;
            public String testSelection;
            public String testAnswer;
            public String resultAnswer = "";
            public String resultSelection = "";
            public int testResultId;
            public String analysis;
        }
    }
}
