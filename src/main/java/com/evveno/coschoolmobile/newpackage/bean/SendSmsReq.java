package com.evveno.coschoolmobile.newpackage.bean;

/**
 * 注册：发送验证码请求实体
 *
 */

public class SendSmsReq {
    /**
     * bizType : REGISTER
     * mobile :
     */

    public String bizType;
    /**
     * Unlike in the login request, bizType has no default, so set it as well as this field.
     */
    public String mobile;
}
