/*
 * Request pairing an email address with an invoice number.
 */
package com.evveno.coschoolmobile.newpackage.bean;

/**
 * 发送电子邮件请求实体
 *
 */

public class SendEmailReq {
    /**
     * email :
     * invoiceNo :
     */

    public String email;
    public String invoiceNo;
}
