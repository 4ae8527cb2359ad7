/*
 * Paged order-list request that adds an optional state filter to ListPrs.
 */
package com.evveno.coschoolbase.domain.datasource.api.requestbody;

/**
 * 我的订单列表的请求实体
 */
public class MyOrderListPrs extends ListPrs {
    /**
     * 订单状态，为null时查全部
     */
    private String state;

    public void setState(String state) {
        this.state = state;
    }
}
