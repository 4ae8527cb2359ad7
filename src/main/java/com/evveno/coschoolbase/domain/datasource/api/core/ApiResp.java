/*
 * Generic API reply that adds a typed result to the status and message inherited from BaseResp.
 * tokenExpired compares the inherited status with a fixed constant. toString prints all three
 * fields.
 */
package com.evveno.coschoolbase.domain.datasource.api.core;

/**
 * 接口返回的统一格式 {status, message, result}
 *
 * @param <T> result的类型
 */
public class ApiResp<T> extends BaseResp {
    /**
     * token过期(或失效)的状态码
     */
    public static final String STATUS_TOKEN_EXPIRED = "TOKEN_EXPIRED";

    /**
     * 返回的数据
     */
    private T result;

    public T getResult() {
        return result;
    }

    /**
     * token是否过期
     *
     * @return status为"TOKEN_EXPIRED"时返回true
     */
    public boolean tokenExpired() {
        // The constant comes first in equals, so a null status yields false rather than an
        // exception.
        return STATUS_TOKEN_EXPIRED.equals(getStatus());
    }

    @Override
    public String toString() {
        return "ApiResp{" +
                "status='" + getStatus() + '\'' +
                ", message='" + getMessage() + '\'' +
                ", result=" + result +
                '}';
    }
}
