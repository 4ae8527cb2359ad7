/*
 * Request body for password login, pairing the account name and password with the image captcha
 * answer and the id of the captcha image it answers; BindInfo extends it for third-party binding.
 */
package com.evveno.coschoolbase.domain.datasource.api.requestbody;

/**
 * 登录信息
 */
public class LoginInfo {
    /**
     * 注册名称(账号)
     */
    private String registerName;

    /**
     * 密码
     */
    private String password;

    /**
     * 图片验证码
     */
    private String validationCode;

    /**
     * 图片验证码id
     */
    private String imageVerifyCodeId;

    public void setRegisterName(String registerName) {
        this.registerName = registerName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setValidationCode(String validationCode) {
        this.validationCode = validationCode;
    }

    public void setImageVerifyCodeId(String imageVerifyCodeId) {
        this.imageVerifyCodeId = imageVerifyCodeId;
    }
}
