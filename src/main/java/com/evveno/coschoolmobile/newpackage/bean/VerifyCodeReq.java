package com.evveno.coschoolmobile.newpackage.bean;

/**
 * Describe:验证码接口请求类
 *
 */


public class VerifyCodeReq {

    /**
     * imageVerifyCodeId : a8618b0d-3e0d-492d-aa44-e9d2c65699c5
     */

    public String imageVerifyCodeId;
}
