/*
 * Holds a learner's study report: whole-number totals for enrolled courses, attended periods,
 * attendance minutes, hand-raises, speeches and average test accuracy, plus a list of per-period
 * details. Each detail is a nested bean whose values, numbers included, are strings that start out
 * empty. Every member is a getter that returns its field exactly as stored.
 */
package com.evveno.coschoolbase.domain.datasource.api.core;

import java.util.List;

/**
 * 学习报告
 */
public class MyStudyReport {
    /**
     * 报名课程数
     */
    private int signUpCourses;

    /**
     * 出勤课时数
     */
    private int attendPeriods;

    /**
     * 出勤总时长(分钟)
     */
    private int attendTotalTime;

    /**
     * 举手总次数
     */
    private int handUpTotalTimes;

    /**
     * 发言总次数
     */
    private int speakTotalTimes;

    /**
     * 测试平均正确率(%)
     */
    private int testAverageAccuracy;

    /**
     * 每个课时的学习情况
     */
    private List<LearnReportDetailVosBean> learnReportDetailVos;

    public int getSignUpCourses() {
        return signUpCourses;
    }

    public int getAttendPeriods() {
        return attendPeriods;
    }

    /**
     * Whole minutes, so 90 stands for one hour thirty; an int cannot hold a fraction of a minute.
     */
    public int getAttendTotalTime() {
        return attendTotalTime;
    }

    public int getHandUpTotalTimes() {
        return handUpTotalTimes;
    }

    public int getSpeakTotalTimes() {
        return speakTotalTimes;
    }

    /**
     * An int percentage, so 87 means 87 percent and no fractional part can be held.
     */
    public int getTestAverageAccuracy() {
        return testAverageAccuracy;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this report; it
     * is null when no list was set.
     */
    public List<LearnReportDetailVosBean> getLearnReportDetailVos() {
        return learnReportDetailVos;
    }

    /**
     * 课时的学习情况，数值也以字符串给出，没有时为""
     */
    public static class LearnReportDetailVosBean {
        /**
         * 在线时长(分钟)
         */
        private String onlineDuration = "";

        /**
         * 课时时长(分钟)
         */
        private String classDuration = "";

        /**
         * 签到次数
         */
        private String signTimes = "";

        /**
         * 应签到次数
         */
        private String shouldSignTimes = "";

        /**
         * 课时别名
         */
        private String periodNameAlias = "";

        /**
         * 上课时间
         */
        private String classTime = "";

        /**
         * 测试正确率
         */
        private String testAccuracy = "";

        /**
         * 举手次数
         */
        private String handUpTimes = "";

        /**
         * 提问次数
         */
        private String questionTimes = "";

        /**
         * 认真度(%)
         */
        private String serious = "";

        /**
         * 出勤状态 NORMAL / LATE / LEAVE_EARLY / LATE_AND_LEAVE_EARLY / ABSENT_CLASS / CLASS_CANCEL / UN_ATTEND
         */
        private String state = "";

        /**
         * Returns the raw string. The empty default means there is no value, so check for it
         * before parsing; for example "45" parses to 45 minutes.
         */
        public String getOnlineDuration() {
            return onlineDuration;
        }

        public String getClassDuration() {
            return classDuration;
        }

        public String getSignTimes() {
            return signTimes;
        }

        /**
         * Read together with getSignTimes: signing 2 of 3 expected times reads "2" here against
         * "3".
         */
        public String getShouldSignTimes() {
            return shouldSignTimes;
        }

        public String getPeriodNameAlias() {
            return periodNameAlias;
        }

        public String getClassTime() {
            return classTime;
        }

        public String getTestAccuracy() {
            return testAccuracy;
        }

        public String getHandUpTimes() {
            return handUpTimes;
        }

        public String getQuestionTimes() {
            return questionTimes;
        }

        public String getSerious() {
            return serious;
        }

        /**
         * Compare against the attendance codes with exact, case-sensitive equality; the empty
         * default matches none of them.
         */
        public String getState() {
            return state;
        }
    }
}
