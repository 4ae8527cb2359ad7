/*
 * Holds an invitation code and an item id, both set once in the constructor, with no getters or
 * setters.
 */
package com.evveno.coschoolbase.domain.datasource.api.requestbody;

/**
 * 通过邀请码将用户与机构绑定的请求实体
 */

public class AddUserOrgRequest {

    /**
     * 邀请码
     */
    private String invitationCode;

    /**
     * 机构或班级id
     */
    private int itemId;

    public AddUserOrgRequest(String invitationCode, int itemId) {
        this.invitationCode = invitationCode;
        this.itemId = itemId;
    }
}
