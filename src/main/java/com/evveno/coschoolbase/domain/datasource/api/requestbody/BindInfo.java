/*
 * Request body for linking a WeChat or QQ identity to an existing account: the credentials
 * inherited from LoginInfo plus the open-platform union id, avatar URL, platform and gender
 * strings, each set separately.
 */
package com.evveno.coschoolbase.domain.datasource.api.requestbody;

/**
 * 微信、QQ账号绑定已有账号的请求实体
 */
public class BindInfo extends LoginInfo {
    /**
     * 开放平台id
     */
    private String unionId;

    /**
     * 头像地址
     */
    private String headImgUrl;

    /**
     * 平台 MOBILE_WECHAT / MOBILE_QQ
     */
    private String platform;

    /**
     * 性别 MALE / FEMALE
     */
    private String gender;

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
}
