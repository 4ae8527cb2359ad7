/*
 * Request naming the order number whose refund details are fetched.
 */
package com.evveno.coschoolmobile.newpackage.bean;

/**
 * 退款查看
 */

public class CheckRefundReq {
    public String orderNumber;
}
