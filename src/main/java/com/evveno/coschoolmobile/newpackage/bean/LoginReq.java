/*
 * Login request: account name, password, and an image verification code with its id.
 */
package com.evveno.coschoolmobile.newpackage.bean;

public class LoginReq {

    public String registerName;
    public String password;
    public String imageVerifyCodeId;
    public String validationCode;
}
