/*
 * Holds a registration name and an SMS code, filled through the two-argument constructor or
 * through setters.
 */
package com.evveno.coschoolbase.domain.datasource.api.requestbody;

/**
 * 验证码登录信息
 */

public class SmsLoginInfo {

    /**
     * 注册名称
     */
    private String registerName;

    /**
     * 短信验证码
     */
    private String smsCode;

    /**
     * Leaves both fields null, so callers must run both setters before the object is sent.
     */
    public SmsLoginInfo() {
    }

    public SmsLoginInfo(String registerName, String smsCode) {
        this.registerName = registerName;
        this.smsCode = smsCode;
    }

    public String getRegisterName() {
        return registerName;
    }

    public void setRegisterName(String registerName) {
        this.registerName = registerName;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
