package com.evveno.coschoolmobile.newpackage.bean;

/**
 * 发送登录验证码请求响应解析类
 *
 */

public class SendLoginSmsRes {
    /**
     * result : true
     * message :
     * status :
     */

    public boolean result;
    /**
     * message and status may be null, and result defaults to false.
     */
    public String message;
    public String status;
}
