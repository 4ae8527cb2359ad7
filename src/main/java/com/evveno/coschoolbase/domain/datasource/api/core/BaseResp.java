/*
 * Carries the status code and message that every reply shares. okay reports success by exact
 * string comparison with the success code.
 */
package com.evveno.coschoolbase.domain.datasource.api.core;

/**
 * 接口返回的基础信息：状态码和消息
 */
public class BaseResp {
    /**
     * 成功的状态码
     */
    public static final String STATUS_OKAY = "000000000";

    /**
     * 状态码
     */
    private String status;

    /**
     * 消息
     */
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * 请求是否成功
     *
     * @return status为"000000000"时返回true
     */
    public boolean okay() {
        // A missing status is null and gives false, as does any other code, including the right
        // digits with extra whitespace.
        return STATUS_OKAY.equals(status);
    }

    @Override
    public String toString() {
        return "BaseResp{" +
                "status='" + status + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
