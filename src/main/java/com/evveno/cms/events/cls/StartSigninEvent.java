/*
 * Start of a sign-in, filled by Gson from the start_signin body. The number is sent back through
 * sendSignInMsg.
 */
package com.evveno.cms.events.cls;

/**
 * 开始签到，消息体 {number, timeout}
 */
public class StartSigninEvent {

    /**
     * 本次签到的编号，签到时原样发回
     */
    private String number;

    /**
     * 签到时长（秒）
     */
    private String timeout;

    public String getNumber() {
        return number;
    }

    public String getTimeout() {
        return timeout;
    }
}
