/*
 * Holds one order sequence number, set in the constructor and replaceable through its setter.
 */
package com.evveno.coschoolbase.domain.datasource.api.requestbody;

/**
 * 订单流水号的请求实体
 */

public class OrderSeqNumberRequest {

    /**
     * 流水号
     */
    private String seqNumber;

    public OrderSeqNumberRequest(String seqNumber) {
        this.seqNumber = seqNumber;
    }

    public String getSeqNumber() {
        return seqNumber;
    }

    public void setSeqNumber(String seqNumber) {
        this.seqNumber = seqNumber;
    }
}
