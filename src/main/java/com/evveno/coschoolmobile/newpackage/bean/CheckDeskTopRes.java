/*
 * Response to the desktop-sharing version check, with a string result, a message and a status.
 */
package com.evveno.coschoolmobile.newpackage.bean;

/**
 * 验证桌面分享版本号
 */

public class CheckDeskTopRes {

    public String result;
    public String message;
    public String status;

}
