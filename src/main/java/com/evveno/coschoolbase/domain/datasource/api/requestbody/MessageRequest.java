/*
 * Request body for one page of messages with an optional state filter. The two-argument
 * constructor sets the paging and leaves the filter null, while the no-argument one also leaves
 * the paging at 0.
 */
package com.evveno.coschoolbase.domain.datasource.api.requestbody;

/**
 * 消息列表的请求实体
 */
public class MessageRequest {
    /**
     * 页码
     */
    private int pageNo;

    /**
     * 每页条数
     */
    private int pageSize;

    /**
     * 消息状态 CREATED / READ，为null时查全部
     */
    private String msgItemState;

    public MessageRequest() {
    }

    public MessageRequest(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setMsgItemState(String msgItemState) {
        this.msgItemState = msgItemState;
    }
}
