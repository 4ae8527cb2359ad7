/*
 * Carries one platform user id, given in the constructor and replaceable through the setter.
 */
package com.evveno.coschoolbase.domain.datasource.api.requestbody;

public class BindRelationPrs {
    /**
     * 平台用户id
     */
    private String platformUserId;

    public BindRelationPrs(String platformUserId) {
        this.platformUserId = platformUserId;
    }

    public String getPlatformUserId() {
        return platformUserId;
    }

    public void setPlatformUserId(String platformUserId) {
        this.platformUserId = platformUserId;
    }
}
