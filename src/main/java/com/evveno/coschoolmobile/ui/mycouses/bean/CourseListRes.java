/*
 * Response for a paged course list: status and message wrap a result carrying paging counters and
 * course entries.
 */
package com.evveno.coschoolmobile.ui.mycouses.bean;

import java.util.List;

public class CourseListRes {

    public String status;
    public String message;
    public ResultBean result;

    /**
     * Paging block; its counters are ints, while the request sends page values as strings.
     */
    public static class ResultBean {
        public int pageNo;
        public int pageSize;
        public int totalCount;
        public int totalPages;
        public List<DataBean> data;

        /**
         * One course entry; courseId and courseRegister are ints, while price, times and states
         * stay strings.
         */
        public static class DataBean {
            public String courseName;
            public String categoryPath; //分类路径
            public String categoryPathName;
            public int courseId;
            public String currency; //币种
            public String endTime;
            public String learnState;
            public String orgName;
            public String price;
            public String reviseTime;
            public String startTime;
            public String state;
            public String teacherName;
            public String attachUrl;
            public int courseRegister;
            public String periodState;
        }
    }
}
