/*
 * Password reset step that sends a mobile number and its verification code.
 */
package com.evveno.coschoolmobile.newpackage.bean;

/**
 * 验证用户数据
 */

public class ForgetPasswordNextReq {

    public String mobile;
    public String identifyCode;

}
