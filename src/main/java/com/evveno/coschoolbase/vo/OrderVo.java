/*
 * Read-only holder of an order's state and its order number, both exposed through getters only,
 * with no setters.
 */
package com.evveno.coschoolbase.vo;

/**
 * 购买课程创建的订单
 */
public class OrderVo {
    /**
     * 订单状态 READY / SUCCESSFUL
     */
    private String state;

    /**
     * 订单号
     */
    private String orderNumber;

    public String getState() {
        return state;
    }

    public String getOrderNumber() {
        return orderNumber;
    }
}
