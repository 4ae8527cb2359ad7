/*
 * Holds an order number and a payment method. There is no constructor with arguments, so both stay
 * null until their setters are called.
 */
package com.evveno.coschoolbase.domain.datasource.api.requestbody;

/**
 * 获取支付订单信息的请求
 */

public class OrderStringPrs {

    /**
     * 订单号
     */
    private String orderNumber;

    /**
     * 支付方式
     */
    private String payWay;

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }
}
