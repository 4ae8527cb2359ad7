/*
 * Response to cancelling an order, carrying a status, a string result and a message.
 */
package com.evveno.coschoolmobile.newpackage.bean;

/**
 * 取消订单
 */

public class CancelOrderRes {

    public String status;
    public String result;
    public String message;
}
