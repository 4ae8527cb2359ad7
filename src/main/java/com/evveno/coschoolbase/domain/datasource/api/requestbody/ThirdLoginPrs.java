/*
 * Request body for logging in with a WeChat or QQ identity, sending only the platform name and
 * union id.
 */
package com.evveno.coschoolbase.domain.datasource.api.requestbody;

/**
 * 第三方登录的请求实体
 */
public class ThirdLoginPrs {
    /**
     * 平台 MOBILE_WECHAT / MOBILE_QQ
     */
    private String platform;

    /**
     * 开放平台id
     */
    private String unionId;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }
}
