package com.evveno.coschoolmobile.newpackage.bean;

public class GetOrderDetailReq {
    /**
     * Sent as a string, the same type as orderNumber in GetMyOrdersRes.
     */
    public String orderNumber;
}
