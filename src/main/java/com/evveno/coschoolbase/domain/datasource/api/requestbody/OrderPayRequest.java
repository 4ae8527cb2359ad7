/*
 * Request body pairing an order number with the chosen payment method, both fixed at construction
 * because there are no setters.
 */
package com.evveno.coschoolbase.domain.datasource.api.requestbody;

/**
 * 订单支付的请求实体
 */
public class OrderPayRequest {
    /**
     * 订单号
     */
    private String orderNumber;

    /**
     * 支付方式 WECHAT_APP / ALIPAY / INNER
     */
    private String payWay;

    public OrderPayRequest(String orderNumber, String payWay) {
        this.orderNumber = orderNumber;
        this.payWay = payWay;
    }
}
