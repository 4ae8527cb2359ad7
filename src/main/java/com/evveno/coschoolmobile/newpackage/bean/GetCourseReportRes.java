/*
 * Learning report response. result is pre-created and holds course-wide totals as boxed Longs,
 * plus a per-period detail list that starts empty. Each detail row mixes fields shared by all
 * periods with fields filled only for live or micro-course periods. Boxed counters stay null when
 * absent, so unboxing them needs a null check first.
 */
package com.evveno.coschoolmobile.newpackage.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取学习报告
 */

public class GetCourseReportRes{

    public String status;
    public ResultBean result = new ResultBean();
    public String message;

    public static class ResultBean {

        /**
         * Each total is a boxed Long, so it may be null; auto-unboxing a null one into a long
         * throws a NullPointerException.
         */
        public Long attendTotalTime;
        public Long speakTotalTimes;
        public Long signUpCourses;
        public Long learnTotalPoint;
        public Long courseSpeakTimes;
        public Long attendPeriods;
        public Long courseAvgSerious;
        public Long courseSignTimes;
        public Long courseLearnPoint;
        public Long courseClassDuration;
        public Long handUpTotalTimes;
        public Long courseAvgAccuracy;
        public Long testAverageAccuracy;
        public List<LearnReportDetailVosBean> learnReportDetailVos = new ArrayList<>();

        public static class LearnReportDetailVosBean {
            /**
             * Flag strings such as this one default to empty, so equals checks on them avoid null.
             */
            public String completeFlag =""; // 是否完成
            public Long onlineDuration;
            public Long periodLearnPoint;
            public String classTime="";
            public String estimatedStartTime;
            public Long handUpTimes;
            public Long questionTimes;
            public Long rightCount;
            public Long wrongCount;
            public String periodName;
            public String periodNameAlias;
            public Long shouldSignTimes;
            public Long totalCount;
            public Long speakTimes;

            // 直播独享
            public Long signTimes;
            /**
             * Filled only for live periods, so it is null on micro-course rows.
             */
            public Long serious;
            public Long classDuration;
            // 微课独享
            public String startTime="";
            public String endTime="";//period 微课专享
            public Long testAccuracy; // 试卷结果 微课独享 用这个试卷结果来触发考试的填写
            public String examExpiredFlag = ""; // 考试是否过期  EXPIR
            public String periodType=""; // 微课专享 判断type类型
            public Long courseId; //  微课专享ID
            public String state=""; // 微课专用
            public String testEndTime;
            public String workCompleteFlag =""; // 是否完成了作业

            /**
             * Returns the period name, so lists rendered with toString show it; this yields null
             * if the name is unset.
             */
            @Override
            public String toString() {
                return periodName;
            }
        }
    }
}
