/*
 * Detail for one order: prices, times, course and organisation names, invoice fields, the current
 * refund request and a list of earlier refunds. amount and coursePrice are text, so a value such
 * as 0.01 reaches the caller unchanged. result starts non-null and lastRefunds starts empty.
 * refundDetail starts null, so code that shows refund information must check it first.
 */
package com.evveno.coschoolmobile.newpackage.bean;

import java.util.ArrayList;
import java.util.List;

public class GetOrderDetailRes {

    /**
     * message : 获取成功
     * result : {"amount":0,"applyInvoiceTime":"","attachUrl":"","categoryPathName":"","courseId":0,"courseName":"","coursePrice":0,"createTime":"","invoiceNo":"","orderInvoiceState":0,"orderNumber":"","orderType":"","orgName":"","state":"","invoiceState":"","refundDetail":{"amount":"","applyRefundTime":"","auditRefundDesc":"","refundCertificate":"","refundDesc":"","requestCause":""},"lastRefunds":[{"amount":"","applyRefundTime":"","auditRefundDesc":"","refundDesc":"","requestCause":""}]}
     * status : SUCCESS
     */

    public ResultBean result = new ResultBean();
    public String message;
    public String status;

    public static class ResultBean {
        /**
         * amount : 0.0
         * applyInvoiceTime :
         * attachUrl : /upload/jkon/def_course_cover_default.jpg
         * categoryPathName :
         * courseId : 1560
         * courseName : 测试课程，勿报名
         * coursePrice : 0.01
         * createTime : 2018-12-18 21:17:01
         * invoiceNo :
         * orderInvoiceState : 0
         * orderNumber : 181218211632002711
         * orderType : subscribeCourse
         * orgName :
         * state : paid
         * invoiceState :
         * refundDetail : {"amount":"","applyRefundTime":"","auditRefundDesc":"","refundCertificate":"","refundDesc":"","requestCause":""}
         * lastRefunds : [{"amount":"","applyRefundTime":"","auditRefundDesc":"","refundDesc":"","requestCause":""}]
         */

        public String amount;
        /**
         * applyInvoiceTime and invoiceState start as "", so equals or isEmpty on them works on a
         * fresh object; the other strings here start null.
         */
        public String applyInvoiceTime = "";
        public String attachUrl;
        public String categoryPathName;
        public int courseId;
        public String courseName;
        public String coursePrice;
        public String createTime;
        public String invoiceNo;
        /**
         * orderInvoiceState is an int kept beside the string invoiceState; they are separate
         * fields, and this class does not keep them in sync.
         */
        public int orderInvoiceState;
        public String orderNumber;
        public String orderType;
        public String orgName;
        public String state;
        public String invoiceState = "";
        /**
         * Null until set, unlike lastRefunds, which starts as an empty list.
         */
        public RefundDetailBean refundDetail;
        public List<LastRefundsBean> lastRefunds = new ArrayList<>();

        /**
         * Current refund request. Every field, including amount, is a string; refundCertificate is
         * the one field that LastRefundsBean lacks.
         */
        public static class RefundDetailBean {
            /**
             * amount :
             * applyRefundTime :
             * auditRefundDesc :
             * refundCertificate :
             * refundDesc :
             * requestCause :
             */

            public String amount;
            public String applyRefundTime;
            public String auditRefundDesc;
            public String refundCertificate;
            public String refundDesc;
            public String requestCause;
        }

        /**
         * Earlier refund entry, with the same string fields as RefundDetailBean except
         * refundCertificate.
         */
        public static class LastRefundsBean {
            /**
             * amount :
             * applyRefundTime :
             * auditRefundDesc :
             * refundDesc :
             * requestCause :
             */

            public String amount;
            public String applyRefundTime;
            public String auditRefundDesc;
            public String refundDesc;
            public String requestCause;
        }
    }
}
