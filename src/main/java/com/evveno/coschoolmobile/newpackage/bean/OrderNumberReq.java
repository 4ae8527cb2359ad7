/*
 * Request carrying one order number as a string; it has the same shape as GetOrderDetailReq.
 */
package com.evveno.coschoolmobile.newpackage.bean;

public class OrderNumberReq {

    /**
     * orderNumber : 180524155152002693
     */

    public String orderNumber;
}
