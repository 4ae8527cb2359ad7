/*
 * Paged homework list response. result is pre-created with paging counters and a data list of
 * homework entries that starts empty.
 */
package com.evveno.coschoolmobile.newpackage.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取作业列表
 */

public class GetHomeWorkListRes{

    public String status;
    public ResultBean result = new ResultBean();
    public String message;

    public static class ResultBean {

        /**
         * These primitive paging fields read as zero when the server omits them.
         */
        public int first;
        public int limit;
        public int offset;
        public int pageNo;
        public int pageSize;
        public int totalCount;
        public int totalPage;
        /**
         * Starts as an empty list, so an empty page can be iterated without a null check.
         */
        public List<DataBean> data = new ArrayList<>();

        public static class DataBean {
            /**
             * Only workName defaults to empty; the other strings and the boxed ids stay null until
             * set.
             */
            public String workName ="";
            public Long courseId;
            public String periodName;

            public Long unitId;
            public Long workId;
            public Long workResultId;
            public Long periodId;
            public String courseName;
            public String endTime;
            public String publishTime;
            public String completeTime;
            public String state;
        }
    }
}
