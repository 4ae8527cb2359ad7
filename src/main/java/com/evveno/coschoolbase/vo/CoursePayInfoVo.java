/*
 * Carries a course order's number, payment state, amount and order source, all as strings, with
 * constants naming the state and source values.
 */
package com.evveno.coschoolbase.vo;

/**
 * 课程支付信息vo
 */
public class CoursePayInfoVo {

    /** 未下单 */
    public final static String STATE_NO_ORDERED = "NO_ORDERED";
    /** 已下单 */
    public final static String STATE_ORDERED = "ORDERED";
    /** 已支付 */
    public final static String STATE_PAYED = "PAYED";
    /** 网页 */
    public final static String ORDER_SOURCE_WEB = "WEB";
    /** ios端 */
    public final static String ORDER_SOURCE_IOS = "APP_IOS";


    /**订单编号*/
    private String orderNumber;
    /**支付状态*/
    private String payedState;
    /**支付金额*/
    private String amount;
    /**订单来源*/
    private String orderSource;

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    /**
     * Returned as stored; compare it with the STATE_ constants using equals, since they are
     * strings.
     */
    public String getPayedState() {
        return payedState;
    }

    public void setPayedState(String payedState) {
        this.payedState = payedState;
    }

    /**
     * The amount is kept as text, so any numeric use needs parsing by the caller.
     */
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }
}
