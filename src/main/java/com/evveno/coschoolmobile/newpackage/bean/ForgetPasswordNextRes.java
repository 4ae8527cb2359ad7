/*
 * Response to the reset verification step, whose result is a plain string.
 */
package com.evveno.coschoolmobile.newpackage.bean;

/**
 * 验证用户数据
 */

public class ForgetPasswordNextRes {

    public String result;
    public String message;
    public String status;

}
