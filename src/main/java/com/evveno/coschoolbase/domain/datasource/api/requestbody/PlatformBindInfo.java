/*
 * Adds a platform user id and a renew flag to the inherited LoginInfo fields. Since renew is a
 * primitive boolean, it defaults to false, meaning the existing link is kept, unless
 * setRenew(true) is called.
 */
package com.evveno.coschoolbase.domain.datasource.api.requestbody;

public class PlatformBindInfo extends LoginInfo{
    /**
     * 平台用户id
     */
    private String platformUserId;
    /**
     * 是否覆盖原关联数据，true：覆盖，false：不覆盖
     */
    private boolean renew;

    public String getPlatformUserId() {
        return platformUserId;
    }

    public void setPlatformUserId(String platformUserId) {
        this.platformUserId = platformUserId;
    }

    public boolean isRenew() {
        return renew;
    }

    public void setRenew(boolean renew) {
        this.renew = renew;
    }
}
