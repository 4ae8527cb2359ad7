/*
 * Response to cancelling a refund request, whose result is a boolean flag.
 */
package com.evveno.coschoolmobile.newpackage.bean;

/**
 * 退款取消申请
 */

public class CancelApplyRefundRes {

    public String status;
    public boolean result;
    public String message;
}
