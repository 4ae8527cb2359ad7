/*
 * Login result from MessageEngine. Failures carry the gateway, connection or server error text.
 */
package com.evveno.cms.events;

/**
 * 登录结果
 */
public class LoginEvent {

    public boolean isSuccess;

    private String msg;

    public LoginEvent(boolean isSuccess, String msg) {
        this.isSuccess = isSuccess;
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
