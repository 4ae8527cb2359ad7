/*
 * Request body for a password change, holding the old and new passwords fixed at construction with
 * no setters.
 */
package com.evveno.coschoolbase.domain.datasource.api.requestbody;

/**
 * 修改密码的请求实体
 */
public class ChangePwdPrs {
    /**
     * 原密码
     */
    private String oldPassword;

    /**
     * 新密码
     */
    private String newPassword;

    public ChangePwdPrs(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }
}
