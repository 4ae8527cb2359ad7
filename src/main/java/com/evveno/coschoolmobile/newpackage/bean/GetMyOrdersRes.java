/*
 * Paged order list response. result holds the counts as strings and a list of order rows. Each row
 * implements Serializable, so a single order can be written with Java serialization as one object.
 * result and data start non-null, so a fresh object reads as zero orders.
 */
package com.evveno.coschoolmobile.newpackage.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetMyOrdersRes {

    /**
     * message : 获取成功
     * result : {"totalCount":0,"totalPages":0,"data":[]}
     * status : SUCCESS
     */

    public ResultBean result = new ResultBean();
    public String message;
    public String status;

    public static class ResultBean {
        /**
         * totalCount : 0
         * totalPages : 0
         * data : []
         */

        public String totalCount;
        /**
         * totalCount and totalPages are Strings, not numbers, so paging code has to parse them;
         * Integer.parseInt on null or "" throws NumberFormatException.
         */
        public String totalPages;
        public List<DataBean> data = new ArrayList<>();

        /**
         * One order. Amounts and prices are held as strings such as 0.10, so no floating-point
         * rounding happens in this class; courseId and the two flags are the only non-text fields.
         */
        public static class DataBean implements Serializable {

            /**
             * orderNumber : 181213161611231392
             * invoiceState : BILLED
             * currency : CNY
             * state : paid
             * orderType : subscribeCourse
             * amount : 0.10
             * coursePrice : 0.10
             * createTime : 2018-12-13 16:16:11
             * courseId : 1560
             * courseName : 测试课程，勿报名
             */

            public String orderNumber = "";
            /**
             * Defaults to "" so that isTicketed returns false, instead of throwing, on an object
             * whose invoiceState was never set.
             */
            public String invoiceState = "";
            public String currency;
            public String state = "";
            public String orderType;
            public String amount;
            public String coursePrice;
            public String createTime;
            /**
             * courseId is an int here, while other responses hold course ids as long or String.
             */
            public int courseId;
            public String courseName;

            public String orgName;

            public String courseType;

            public String courseCategoryType;

            public String iosCoursePrice;

            //课程封面
            public String courseCoverUrl;

            public String categoryPathName;

            public String payWay;

            public String orderSource;

            public String currentCoursePrice;

            public String publishState;

            public boolean refundFlag;

            public boolean independentFlag;

            /**
             * True only for the exact, case-sensitive value BILLED: "BILLED" gives true, while
             * "billed" or "" gives false. A null invoiceState makes the call throw
             * NullPointerException, since equals is called on it.
             */
            public boolean isTicketed() {
                return invoiceState.equals("BILLED");
            }
        }
    }
}
