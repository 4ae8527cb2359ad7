package com.evveno.coschoolmobile.newpackage.bean;

/**
 * 维护解析类
 *
 */

public class SystemLogRes {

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
