/*
 * Response to saving the new password, with a string result and a message.
 */
package com.evveno.coschoolmobile.newpackage.bean;

/**
 * 修改密码
 */

public class ForgetPasswordSaveRes {

    public String result;
    public String message;
    public String status;
}
