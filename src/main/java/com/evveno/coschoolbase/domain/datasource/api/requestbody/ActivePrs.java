/*
 * Request body for activating an invitation code: the fields inherited from SignInCommonPrs plus
 * the code.
 */
package com.evveno.coschoolbase.domain.datasource.api.requestbody;

/**
 * 激活邀请码的请求实体，比父类多了邀请码
 */
public class ActivePrs extends SignInCommonPrs {
    /**
     * 邀请码
     */
    private String invitationCode;

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }
}
