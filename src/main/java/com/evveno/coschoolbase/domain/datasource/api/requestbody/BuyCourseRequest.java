/*
 * Request body for buying a course, with course id, price and currency fixed by the constructor
 * and no setters to change them afterwards.
 */
package com.evveno.coschoolbase.domain.datasource.api.requestbody;

/**
 * 购买课程的请求实体
 */
public class BuyCourseRequest {
    /**
     * 课程Id
     */
    private int courseId;

    /**
     * 价格
     */
    private String price;

    /**
     * 币种
     */
    private String currency;

    public BuyCourseRequest(int courseId, String price, String currency) {
        this.courseId = courseId;
        this.price = price;
        this.currency = currency;
    }
}
