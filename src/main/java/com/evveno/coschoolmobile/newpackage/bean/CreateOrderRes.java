/*
 * Order creation response. result is pre-created and holds the order state and its order number.
 */
package com.evveno.coschoolmobile.newpackage.bean;

/**
 * 创建订单
 */

public class CreateOrderRes {

    public String status;
    public ResultBean result = new ResultBean();
    public String message;

    public static class ResultBean {

        public String state;
        public String orderNumber;
    }
}
