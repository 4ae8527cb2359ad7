/*
 * Registration request carrying mobile, password, SMS code, user name and registerSpId, which is
 * typed String though its sample value is 0.
 */
package com.evveno.coschoolmobile.newpackage.bean;

/**
 * 不用邀请码注册：请求实体
 *
 */

public class RegistWithOutInviteCodeReq {
    /**
     * mobile :
     * password :
     * registerSpId : 0
     * smsCode :
     * userName :
     */

    public String mobile;
    public String password;
    public String registerSpId;
    public String smsCode;
    public String userName;
}
