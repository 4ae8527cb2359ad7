/*
 * Response to an invoice application, whose result is a plain string.
 */
package com.evveno.coschoolmobile.newpackage.bean;

/**
 * 申请开发票
 */

public class ApplyTicketRes {

    public String status;
    public String result;
    public String message;

}
