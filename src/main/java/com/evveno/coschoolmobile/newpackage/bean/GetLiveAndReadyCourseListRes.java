/*
 * Response for a request that returns two lists of course periods, live ones and ready ones,
 * wrapped with a message and a status string such as SUCCESS. result starts as a ResultBean and
 * both of its lists start empty, so reading the size of either list on a freshly built object
 * gives 0 instead of failing. Live entries carry exam and learning-state fields. Ready entries
 * instead carry an attachment id and a nested attachment model, which starts null. Id fields mix
 * int, Long and String across these classes, so matching them between the two lists needs
 * conversion.
 */
package com.evveno.coschoolmobile.newpackage.bean;

import java.util.ArrayList;
import java.util.List;

public class GetLiveAndReadyCourseListRes {

    /**
     * message : 获取成功
     * result : {"liveCoursePeriodVOList":[{"categoryPathName":"","classPlan":"","classType":"","courseId":"","courseName":"","currentPeriod":0,"examId":0,"learnState":"","periodId":0,"periodName":"","periodType":"","startTime":"","teacherName":"","unitId":0},{"categoryPathName":"","classPlan":"","classType":"","courseId":"","courseName":"","currentPeriod":0,"examId":0,"learnState":"","periodId":0,"periodName":"","periodType":"","startTime":"","teacherName":"","unitId":0},{"categoryPathName":"","classPlan":"","classType":"","courseId":"","courseName":"","currentPeriod":0,"examId":0,"learnState":"","periodId":0,"periodName":"","periodType":"","startTime":"","teacherName":"","unitId":0}],"readyCoursePeriodVOList":[{"attachId":0,"categoryPathName":"","coursePeriodAttachmentModel":{"currentPeriod":0,"id":0,"name":"","periodId":0,"periodName":"","periodType":"","startTime":"","teacherName":""},"courseId":"","courseName":"","currentPeriod":0,"periodId":0,"periodName":"","periodType":"","startTime":"","teacherName":"","unitId":0},{"attachId":0,"categoryPathName":"","coursePeriodAttachmentModel":{"currentPeriod":0,"id":0,"name":"","periodId":0,"periodName":"","periodType":"","startTime":"","teacherName":""},"courseId":"","courseName":"","currentPeriod":0,"periodId":0,"periodName":"","periodType":"","startTime":"","teacherName":"","unitId":0},{"attachId":0,"categoryPathName":"","coursePeriodAttachmentModel":{"currentPeriod":0,"id":0,"name":"","periodId":0,"periodName":"","periodType":"","startTime":"","teacherName":""},"courseId":"","courseName":"","currentPeriod":0,"periodId":0,"periodName":"","periodType":"","startTime":"","teacherName":"","unitId":0}]}
     * status : SUCCESS
     */

    public ResultBean result = new ResultBean();
    public String message;
    /**
     * Null until set; the sample value is SUCCESS.
     */
    public String status;

    public static class ResultBean {
        /**
         * categoryPathName :
         * classPlan :
         * classType :
         * courseId :
         * courseName :
         * currentPeriod : 0
         * examId : 0
         * learnState :
         * periodId : 0
         * periodName :
         * periodType :
         * startTime :
         * teacherName :
         * unitId : 0
         */

        public List<LiveCoursePeriodVOListBean> liveCoursePeriodVOList = new ArrayList<>();
        /**
         * attachId : 0
         * categoryPathName :
         * coursePeriodAttachmentModel : {"currentPeriod":0,"id":0,"name":"","periodId":0,"periodName":"","periodType":"","startTime":"","teacherName":""}
         * courseId :
         * courseName :
         * currentPeriod : 0
         * periodId : 0
         * periodName :
         * periodType :
         * startTime :
         * teacherName :
         * unitId : 0
         */

        public List<ReadyCoursePeriodVOListBean> readyCoursePeriodVOList = new ArrayList<>();

        /**
         * One live period. classType and learnState start as "", so calling equals on them works
         * on an object whose values were never set; the other strings start null.
         */
        public static class LiveCoursePeriodVOListBean {
            public String categoryPathName;
            public String classPlan;
            /**
             * Defaults to "" rather than null, so string checks on a fresh entry don't throw.
             */
            public String classType = "";
            public String courseId;
            public String courseName;
            public int currentPeriod;
            /**
             * examId is a boxed Long, so it is null when unset, unlike the int ids here, which
             * read 0; check it for null before unboxing.
             */
            public Long examId;
            public String learnState = "";
            /**
             * periodId is an int, so an unset value reads 0 and can't be told apart from a real 0.
             */
            public int periodId;
            public String periodName;
            public String periodType;
            public String startTime;
            public String teacherName;
            public int unitId;
        }

        /**
         * One ready period. Only periodName starts as ""; the remaining strings start null.
         */
        public static class ReadyCoursePeriodVOListBean {
            /**
             * attachId is an int and reads 0 when unset.
             */
            public int attachId;
            public String categoryPathName;
            /**
             * Nested attachment details; starts null, so guard it before reading its fields.
             */
            public CoursePeriodAttachBean coursePeriodAttachmentModel;
            public String courseId;
            public String courseName;
            public int currentPeriod;
            public int periodId;
            public String periodName = "";
            public String periodType;
            public String startTime;
            public String teacherName;
            public int unitId;

            /**
             * Attachment description nested in a ready period, with its own id, name, period and
             * teacher fields.
             */
            public static class CoursePeriodAttachBean {
                /**
                 * currentPeriod : 0
                 * id : 0
                 * name :
                 * periodId : 0
                 * periodName :
                 * periodType :
                 * startTime :
                 * teacherName :
                 */

                public int currentPeriod;
                public int id;
                public String name;
                /**
                 * This periodId is a Long, while the enclosing ReadyCoursePeriodVOListBean holds
                 * periodId as an int, so comparing them needs a null check and unboxing.
                 */
                public Long periodId;
                public String periodName;
                public String periodType;
                public String startTime;
                public String teacherName;
            }
        }
    }
}
