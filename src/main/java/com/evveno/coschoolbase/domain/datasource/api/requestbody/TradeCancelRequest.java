/*
 * Carries the reason and the order number for cancelling one order, both fixed at construction
 * with no setters or getters.
 */
package com.evveno.coschoolbase.domain.datasource.api.requestbody;

public class TradeCancelRequest {

    /**
     * cancelType : ORDER_IS_BLOCKED
     */
    //支持的类型 RE_SUBMIT_ORDER（客户重复提交订单）,ORDER_OVER_TIME_LIMIT(订单超时)，ORDER_BACK（客户订单返回）,ORDER_IS_BLOCKED(订单已经被封禁),
    private String cancelType;
    /**
     * Not checked here, so a null or empty number is passed on unchanged.
     */
    private String orderNumber;

    public TradeCancelRequest(String cancelType, String orderNumber) {
        this.cancelType = cancelType;
        this.orderNumber = orderNumber;
    }

}
