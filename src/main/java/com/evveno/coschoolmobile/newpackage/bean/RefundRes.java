package com.evveno.coschoolmobile.newpackage.bean;

/**
 * 退款：结果实体
 *
 */

public class RefundRes {

    /**
     * result : true
     * message :
     * status :
     */

    public boolean result;
    /**
     * message and status have no default and may be null, while result reads false until set.
     */
    public String message;
    public String status;
}
