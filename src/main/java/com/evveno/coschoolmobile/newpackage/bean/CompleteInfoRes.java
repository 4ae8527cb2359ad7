/*
 * Response to completing user info, with a boolean result.
 */
package com.evveno.coschoolmobile.newpackage.bean;

/**
 * 完善我的信息
 */

public class CompleteInfoRes {

    public boolean result;
    public String message;
    public String status;

}
