/*
 * Paged list of live courses. result holds totals, page size and page number, and a list of course
 * rows. result and data start non-null, so a fresh object reads as zero rows.
 */
package com.evveno.coschoolmobile.newpackage.bean;

import java.util.ArrayList;
import java.util.List;

public class LiveCourseBeanRes {

    /**
     * message : 摘要统计
     * result : {"totalCount":0,"totalPages":0,"pageSize":0,"pageNo":0,"data":[]}
     * status : SUCCESS
     */

    public ResultBean result = new ResultBean();
    public String message;
    public String status;

    public static class ResultBean {
        /**
         * totalCount : 0
         * totalPages : 0
         * pageSize : 0
         * pageNo : 0
         * data : []
         */

        public int totalCount;
        public int totalPages;
        public int pageSize;
        public int pageNo;
        public List<DataBean> data = new ArrayList<>();

        /**
         * One course row. Every text field, including counts such as currentPeriod and
         * totalPeriod, is a String that starts as "", so showing it needs no null check, but doing
         * arithmetic on it needs parsing.
         */
        public static class DataBean {
            /**
             * courseId :
             * courseName :
             * currentPeriod :
             * totalPeriod :
             * publishState :
             * teacherName :
             * startTime :
             * endTime :
             * state :
             * learnProgress : 0
             * periodState :
             */

            public String courseId = "";
            public String courseName = "";
            public String currentPeriod = "";
            public String totalPeriod = "";
            public String publishState = "";
            public String teacherName = "";
            public String startTime = "";
            public String endTime = "";
            public String state = "";
            /**
             * learnProgress is the only numeric field. As a boxed Long it starts null, so unboxing
             * it without a check throws NullPointerException.
             */
            public Long learnProgress;
            public String periodState = "";
        }
    }
}
