/*
 * Request body carrying only the id of the learning platform to switch to.
 */
package com.evveno.coschoolbase.domain.datasource.api.requestbody;

/**
 * 切换学习平台的请求实体
 */
public class ChangeSpParams {
    /**
     * 平台ID
     */
    private int spId;

    public ChangeSpParams(int spId) {
        this.spId = spId;
    }
}
