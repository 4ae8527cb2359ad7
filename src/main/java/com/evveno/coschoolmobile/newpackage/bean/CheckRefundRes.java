/*
 * Refund details response. result is pre-created and its string fields default to empty, so views
 * can read them without null checks. lastRefunds is the only field in result left null.
 */
package com.evveno.coschoolmobile.newpackage.bean;

import java.util.List;

/**
 * 退款查看
 */

public class CheckRefundRes {

    public String status;
    /**
     * Created eagerly, so result is non-null even before server data is copied in.
     */
    public ResultBean result = new ResultBean();
    public String message;

    public static class ResultBean {

        public String relatedOrderNo ="";
        public String createTime ="";
        public String orderNumber="";
        public String amount ="";
        public String auditRefundDesc ="";
        public String refundAmount ="";
        public String refundDesc ="";
        public String requestCause ="";
        public String state ="" ;//  被拒绝了显示红色，同意支付了显示绿色 不同意显示橙色
        /**
         * Unlike the other fields, this list has no default, so it is null until set.
         */
        public List<LastRefundsBean> lastRefunds;

        /**
         * One earlier refund record, repeating the main result's amount, cause, description, order
         * and time fields, each defaulting to empty.
         */
        public static class LastRefundsBean {

            public String amount ="";
            public String refundDesc ="";
            public String requestCause ="";
            public String auditRefundDesc ="";
            public String refundAmount  ="" ;// 元为单位
            public String relatedOrderNo="";
            public String createTime ="";
            public String orderNumber ="";
        }
    }
}
