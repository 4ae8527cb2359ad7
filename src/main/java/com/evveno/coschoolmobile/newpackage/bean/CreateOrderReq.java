/*
 * Order creation request. Currency defaults to CNY, and price is sent as a string that defaults to
 * empty.
 */
package com.evveno.coschoolmobile.newpackage.bean;

/**
 * 创建订单
 */


/**
 * 通过id获取的价钱
 */
public class CreateOrderReq {

    public String description = "";
    public String currency = "CNY";
    public String title="";
    public String price = "";
    public int courseId;
}
