/*
 * Holds the five values of a course purchase, all as strings and all set once in the constructor.
 * There are no getters or setters. Price is kept as text, not as a number.
 */
package com.evveno.coschoolbase.domain.datasource.api.requestbody;

/**
 * 购买课程的请求实体
 */

public class BuyCourseRequest2 {
    /**
     * 课程Id
     */
    private String courseId;

    /**
     * 币种
     */
    private String currency;

    /**
     * 描述
     */
    private String description;

    /**
     * 价格
     */
    private String price;

    /**
     * 产品标题
     */
    private String title;

    /**
     * Argument order is courseId, currency, description, price, title; swapping two strings
     * compiles without error.
     */
    public BuyCourseRequest2(String courseId, String currency, String description, String price, String title) {
        this.courseId = courseId;
        this.currency = currency;
        this.description = description;
        this.price = price;
        this.title = title;
    }
}
