/*
 * Login request pairing a registration name with an SMS code.
 */
package com.evveno.coschoolmobile.newpackage.bean;

/**
 * 验证码登录请求实体
 *
 */

public class SmsLoginReq {

    /**
     * registerName :
     * smsCode :
     */

    public String registerName;
    public String smsCode;
}
