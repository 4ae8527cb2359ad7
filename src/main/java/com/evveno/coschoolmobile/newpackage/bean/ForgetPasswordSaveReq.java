/*
 * Request that sends an activation token together with the new password.
 */
package com.evveno.coschoolmobile.newpackage.bean;

/**
 * 修改密码
 */

public class ForgetPasswordSaveReq {

    public String activeToken;
    public String password;
}
