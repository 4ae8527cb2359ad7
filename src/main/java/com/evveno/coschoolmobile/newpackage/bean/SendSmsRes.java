package com.evveno.coschoolmobile.newpackage.bean;

/**
 * 注册：发送短信请求
 *
 */
public class SendSmsRes {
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
