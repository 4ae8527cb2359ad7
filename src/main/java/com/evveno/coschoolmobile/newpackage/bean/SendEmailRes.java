package com.evveno.coschoolmobile.newpackage.bean;

/**
 * 发送电子邮件解析类
 *
 */

public class SendEmailRes {
    /**
     * result : 0
     * message :
     * status : CG_APP_FGS000000000
     */

    public String result;
    /**
     * result is text here, not a boolean as in the other responses.
     */
    public String message;
    public String status;
}
