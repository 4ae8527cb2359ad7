/*
 * SMS code request whose bizType is preset to LOGIN, so callers set only mobile.
 */
package com.evveno.coschoolmobile.newpackage.bean;

/**
 * 发送登录验证码请求实体
 *
 */

public class SendLoginSmsReq {
    /**
     * bizType : LOGIN
     * mobile :
     */

    public String bizType = "LOGIN";
    public String mobile;
}
