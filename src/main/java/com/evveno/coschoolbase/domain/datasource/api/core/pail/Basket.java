/*
 * Pairs an int message code with an optional data object. Each static factory builds a new Basket
 * on every call and sets one or both fields, while recycle() puts an existing one back to EMPTY
 * and null. loading(), success() and error() are shortcuts over obtain.
 */
package com.evveno.coschoolbase.domain.datasource.api.core.pail;

public class Basket {
    public static final int EMPTY = 0;
    public static final int LOADING = 1001;
    public static final int SUCCESS = 1002;
    public static final int ERROR = 1003;
    public static final int TOAST_SHORT = 1004;
    public static final int TOAST_LONG = 1005;
    public static final int NETWORK_ERR = 1006;

    /**
     * A new Basket starts at 0, which equals EMPTY, so obtain() and a recycled Basket read the
     * same.
     */
    public int msg;
    public Object data;

    public void recycle() {
        msg = EMPTY;
        data = null;
    }

    /**
     * 数据加载中
     *
     * @see Basket#obtain(int)
     */
    public static Basket loading() {
        return obtain(LOADING);
    }

    public Basket() {
    }

    /**
     * @return 空包裹
     */
    public static Basket obtain() {
        return new Basket();
    }

    /**
     * @param msg 包裹Message
     * @return 有Message的包裹
     */
    public static Basket obtain(int msg) {
        Basket basket = new Basket();
        basket.msg = msg;
        return basket;
    }

    /**
     * @param msg 包裹Message
     * @param data 包裹数据
     * @return 有Message和data的包裹
     */
    public static Basket obtain(int msg, Object data) {
        Basket basket = new Basket();
        basket.msg = msg;
        basket.data = data;
        return basket;
    }

    /**
     * 任务成功
     */
    public static Basket success(Object data) {
        return obtain(SUCCESS, data);
    }

    /**
     * 任务失败
     * @param data 错误信息
     */
    public static Basket error(String data) {
        // The error text travels in data, so a receiver reads data, not a separate message field.
        return obtain(ERROR, data);
    }
}
