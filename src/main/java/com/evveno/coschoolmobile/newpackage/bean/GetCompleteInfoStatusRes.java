/*
 * Response whose boolean result reports the status of the user's completed info.
 */
package com.evveno.coschoolmobile.newpackage.bean;

/**
 * 获取完善我的信息的状态
 */

public class GetCompleteInfoStatusRes {

    public boolean result;
    public String message;
    public String status;

}
