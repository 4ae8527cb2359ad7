/*
 * Request body holding only how many courses to return.
 */
package com.evveno.coschoolbase.domain.datasource.api.requestbody;

/**
 * 按数量取课程的请求实体
 */
public class NumRequest {
    /**
     * 展示数量
     */
    private int num;

    public NumRequest(int num) {
        this.num = num;
    }
}
