/*
 * Holds a list of message item ids in a public field. The constructor keeps the list reference it
 * is given, and the no-argument constructor leaves the field null until it is assigned.
 */
package com.evveno.coschoolbase.domain.datasource.api.requestbody;

import java.util.List;

/**
 * 消息项处理请求
 */

public class MessageItemsRequest {

    /**
     * 消息项ids
     */
    public List<Integer> itemIds;

    public MessageItemsRequest() {

    }

    public MessageItemsRequest(List<Integer> itemIds) {
        this.itemIds = itemIds;
    }
}
