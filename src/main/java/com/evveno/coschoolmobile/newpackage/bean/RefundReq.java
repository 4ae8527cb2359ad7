/*
 * Carries the order number, description and cause of a refund request.
 */
package com.evveno.coschoolmobile.newpackage.bean;

/**
 * 退款
 *
 */

public class RefundReq {

    /**
     * orderNumber :
     * refundDesc :
     * requestCause :
     */

    public String orderNumber;
    public String refundDesc;
    public String requestCause;
}
