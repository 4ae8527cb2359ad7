/*
 * Request body for registering with an invitation code, along with mobile, password, SMS code and
 * user name.
 */
package com.evveno.coschoolmobile.newpackage.bean;

/**
 * 用邀请码注册:请求实体
 *
 */

public class RegistWithInviteCodeReq {

    /**
     * invitationCode :
     * mobile :
     * password :
     * smsCode :
     * userName :
     */

    public String invitationCode;
    public String mobile;
    public String password;
    public String smsCode;
    public String userName;
}
