/*
 * Image verify code returned by the server: its id and the image data as a string.
 */
package com.evveno.coschoolbase.domain.datasource.api.response;

public class VerifyCode {
    // 验证码的id
    public String imageVerifyCodeId;
    // 验证码图片数据
    public String dataImage;
}
