/*
 * Request body identifying an order by its number, fixed at construction.
 */
package com.evveno.coschoolbase.domain.datasource.api.requestbody;

/**
 * 按订单号的请求实体
 */
public class OrderNumberRequest {
    /**
     * 订单号
     */
    private String orderNumber;

    public OrderNumberRequest(String orderNumber) {
        this.orderNumber = orderNumber;
    }
}
