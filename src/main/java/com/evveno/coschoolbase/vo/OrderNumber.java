/*
 * Read-only holder of a single order number, exposed through a getter with no setter.
 */
package com.evveno.coschoolbase.vo;

/**
 * 购买课程生成的订单号
 */
public class OrderNumber {
    /**
     * 订单号
     */
    private String orderNumber;

    public String getOrderNumber() {
        return orderNumber;
    }
}
