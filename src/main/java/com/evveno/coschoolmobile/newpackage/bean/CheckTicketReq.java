/*
 * Request naming the invoice number whose issued invoice is looked up.
 */
package com.evveno.coschoolmobile.newpackage.bean;

/**
 * 开票查看
 */

public class CheckTicketReq {
    public String invoiceNo;
}
