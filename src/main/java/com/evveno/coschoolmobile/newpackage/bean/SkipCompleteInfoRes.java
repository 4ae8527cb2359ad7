package com.evveno.coschoolmobile.newpackage.bean;

/**
 * 跳过个人信息的完善:响应
 *
 */

public class SkipCompleteInfoRes {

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
