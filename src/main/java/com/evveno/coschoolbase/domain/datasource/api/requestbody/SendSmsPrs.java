/*
 * Request body for sending an SMS code to a mobile number; bizType starts as LOGIN, so any other
 * purpose needs setBizType before sending.
 */
package com.evveno.coschoolbase.domain.datasource.api.requestbody;

/**
 * 发送短信验证码的请求实体
 */
public class SendSmsPrs {
    /**
     * 业务类型 LOGIN / INVITATION_CODE_ACTIVE / USER_REGISTER
     */
    private String bizType = "LOGIN";

    /**
     * 手机号
     */
    private String mobile;

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
