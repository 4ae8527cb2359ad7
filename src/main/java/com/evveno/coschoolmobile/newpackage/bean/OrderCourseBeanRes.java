/*
 * Paged list of booked courses, with totals, page size and page number, and a list of course rows
 * whose text fields all start as "".
 */
package com.evveno.coschoolmobile.newpackage.bean;

import java.util.ArrayList;
import java.util.List;

public class OrderCourseBeanRes {

    /**
     * message : 预约课程
     * result : {"totalCount":0,"totalPages":0,"pageSize":20,"pageNo":1,"data":[]}
     * status : SUCCESS
     */

    public String message;
    /**
     * result starts null, unlike in LiveCourseBeanRes, so reading result.data needs a null check
     * first; data itself starts empty whenever a ResultBean is constructed.
     */
    public ResultBean result;
    public String status;

    public static class ResultBean {
        /**
         * totalCount : 0
         * totalPages : 0
         * pageSize : 20
         * pageNo : 1
         * data : []
         */

        public int totalCount;
        public int totalPages;
        public int pageSize;
        public int pageNo;
        public List<DataBean> data = new ArrayList<>();

        public static class DataBean {
            /**
             * courseId :
             * courseName :
             * pastPeriod :
             * totalPeriod :
             * publishState :
             * teacherName :
             * learnProgress : 0
             */

            public String courseId = "";
            public String courseName = "";
            public String pastPeriod = "";
            public String totalPeriod = "";
            public String publishState = "";
            public String teacherName = "";
            /**
             * learnProgress is a boxed Long that starts null, and pastPeriod and totalPeriod are
             * strings, so both need handling before arithmetic.
             */
            public Long learnProgress;
        }
    }
}
