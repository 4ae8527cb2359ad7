/*
 * Learning report for one course. result holds course-level averages and counts, plus detail rows
 * in learnReportDetailVos, each tied to a period and covering attendance, sign-in, speaking,
 * hand-ups, test counts and completion flags. result and the row list start non-null, but nearly
 * every numeric field is a boxed Long that starts null, so each needs a null check before
 * unboxing. The exceptions are liveclassId (int) and online (boolean), which read 0 and false when
 * unset.
 */
package com.evveno.coschoolmobile.newpackage.bean;

import java.util.ArrayList;
import java.util.List;

public class NewParentInspectorRes {

    /**
     * message : 获取成功
     * result : {"courseAvgAccuracy":0,"courseAvgSerious":0,"courseClassDuration":0,"courseLearnPoint":0,"courseSignTimes":0,"courseSpeakTimes":0,"learnReportDetailVos":[{"classDuration":0,"completedFlag":"","endTime":"","examExpiredFlag":"","handUpTimes":0,"liveClassState":"","liveclassId":0,"online":false,"onlineDuration":0,"periodId":0,"periodLearnPoint":0,"periodName":"","periodNameAlias":"","periodType":"","questionTimes":0,"rightCount":0,"serious":0,"seriousDuration":0,"shouldSignTimes":0,"signTimes":0,"speakTimes":0,"startTime":"","state":"","testAccuracy":0,"totalCount":0,"workCompleteFlag":"","wrongCount":0}]}
     * status : SUCCESS
     */

    public ResultBean result = new ResultBean();
    public String message;
    public String status;

    public static class ResultBean {
        /**
         * courseAvgAccuracy : 0
         * courseAvgSerious : 0
         * courseClassDuration : 0
         * courseLearnPoint : 0
         * courseSignTimes : 0
         * courseSpeakTimes : 0
         * learnReportDetailVos : [{"classDuration":0,"completedFlag":"","endTime":"","examExpiredFlag":"","handUpTimes":0,"liveClassState":"","liveclassId":0,"online":false,"onlineDuration":0,"periodId":0,"periodLearnPoint":0,"periodName":"","periodNameAlias":"","periodType":"","questionTimes":0,"rightCount":0,"serious":0,"seriousDuration":0,"shouldSignTimes":0,"signTimes":0,"speakTimes":0,"startTime":"","state":"","testAccuracy":0,"totalCount":0,"workCompleteFlag":"","wrongCount":0}]
         */

        public Long courseAvgAccuracy;
        /**
         * The averages are stored as Long, so these fields can hold no fractional part.
         */
        public Long courseAvgSerious;
        public Long courseClassDuration;
        public Long courseLearnPoint;
        public Long courseSignTimes;
        public Long courseSpeakTimes;
        public List<LearnReportDetailVosBean> learnReportDetailVos = new ArrayList<>();

        /**
         * Per-period row. Flags such as completedFlag, examExpiredFlag and workCompleteFlag are
         * strings, not booleans, so they are compared as text.
         */
        public static class LearnReportDetailVosBean {
            /**
             * classDuration : 0
             * completedFlag :
             * endTime :
             * examExpiredFlag :
             * handUpTimes : 0
             * liveClassState :
             * liveclassId : 0
             * online : false
             * onlineDuration : 0
             * periodId : 0
             * periodLearnPoint : 0
             * periodName :
             * periodNameAlias :
             * periodType :
             * questionTimes : 0
             * rightCount : 0
             * serious : 0
             * seriousDuration : 0
             * shouldSignTimes : 0
             * signTimes : 0
             * speakTimes : 0
             * startTime :
             * state :
             * testAccuracy : 0
             * totalCount : 0
             * workCompleteFlag :
             * wrongCount : 0
             */

            public Long classDuration;
            public String completedFlag;
            public String endTime;
            public String examExpiredFlag;
            public Long handUpTimes;
            public String liveClassState;
            /**
             * liveclassId is an int, the same type that GetUserListReq and GetWhitePadReq take, so
             * it can be passed to them without conversion.
             */
            public int liveclassId;
            /**
             * online is a primitive boolean, so an absent value reads false.
             */
            public boolean online;
            public Long onlineDuration;
            public Long periodId;
            public Long periodLearnPoint;
            public String periodName;
            public String periodNameAlias;
            public String periodType;
            public Long questionTimes;
            /**
             * Dividing rightCount by totalCount needs both non-null and totalCount above zero. 3
             * and 4 give 0.75 only after converting to double, because Long division 3/4 gives 0.
             */
            public Long rightCount;
            public Long serious;
            public Long seriousDuration;
            public Long shouldSignTimes;
            public Long signTimes;
            public Long speakTimes;
            public String startTime;
            public String state;
            public Long testAccuracy;
            public Long totalCount;
            public String workCompleteFlag;
            public Long wrongCount;
        }
    }
}
