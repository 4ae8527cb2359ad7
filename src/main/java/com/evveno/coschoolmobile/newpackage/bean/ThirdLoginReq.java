package com.evveno.coschoolmobile.newpackage.bean;

/**
 * 第三方登录Req
 *
 */

public class ThirdLoginReq {
    /**
     * unionId :
     * platform : WEIXIN
     */

    public String platform;
    /**
     * platform takes a provider name, as WEIXIN in the sample.
     */
    public String unionId;
}
