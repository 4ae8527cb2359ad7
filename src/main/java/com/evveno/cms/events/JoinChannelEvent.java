/*
 * Result of the join frame. MessageEngine posts it on both success and failure, with the server's
 * message.
 */
package com.evveno.cms.events;

/**
 * 加入频道（课堂）结果
 */
public class JoinChannelEvent {

    public boolean isSuccess;

    private String msg;

    public JoinChannelEvent(boolean isSuccess, String msg) {
        this.isSuccess = isSuccess;
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
