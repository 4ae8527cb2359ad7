/*
 * Holds one stream address, set in the constructor, with no getters.
 */
package com.evveno.coschoolbase.domain.datasource.api.requestbody;

/**
 * 上报流地址的请求
 */

public class ChainStreamRequest {

    /**
     * 流地址
     */
    private String streamUrl;

    public ChainStreamRequest(String streamUrl) {
        this.streamUrl = streamUrl;
    }
}
