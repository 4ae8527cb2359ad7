/*
 * Invoice lookup response. result is pre-created and holds an invoice PDF reference and an email
 * address, both null until set.
 */
package com.evveno.coschoolmobile.newpackage.bean;

/**
 * 开票查看
 */

public class CheckTicketRes {

    public String status;
    public ResultBean result = new ResultBean();
    public String message;

    public static class ResultBean {

        public String invoicePdf;
        public String email;
    }
}
