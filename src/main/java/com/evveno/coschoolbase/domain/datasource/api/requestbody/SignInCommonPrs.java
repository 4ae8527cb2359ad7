/*
 * Request body for registration, holding the user name, mobile, SMS code and password on top of
 * whatever BaseParams carries; ActivePrs extends it with an invitation code. Each field stays null
 * until its setter is called.
 */
package com.evveno.coschoolbase.domain.datasource.api.requestbody;

/**
 * 注册与激活邀请码共用的请求实体
 */
public class SignInCommonPrs extends BaseParams {
    /**
     * 用户名
     */
    private String userName;

    /**
     * 手机号
     */
    private String mobile;

    /**
     * 短信验证码
     */
    private String smsCode;

    /**
     * 密码
     */
    private String password;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
