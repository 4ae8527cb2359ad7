/*
 * Request body naming the order to cancel by its order number.
 */
package com.evveno.coschoolbase.domain.datasource.api.requestbody;

/**
 * 取消订单的请求实体
 */
public class CancelOrderPrs {
    /**
     * 订单号
     */
    private String orderNumber;

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }
}
