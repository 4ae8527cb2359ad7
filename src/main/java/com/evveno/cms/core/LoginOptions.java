/*
 * Immutable login parameters that MessageEngine copies into the login frame and keeps for
 * getClassUserRole.
 */
package com.evveno.cms.core;

/**
 * 登录参数
 */
public class LoginOptions {

    /**
     * The engine uses this value until the server's login reply arrives; the userId in that reply
     * then replaces it.
     */
    final long userId;

    final String userName;

    /**
     * 课堂角色，如 "STUDENT"
     */
    final String classUserRole;

    /**
     * 用户角色，如 "STUDENT"
     */
    final String userRole;

    /**
     * 是否从移动端登录
     */
    final boolean isMobile;

    public LoginOptions(long userId, String userName, String classUserRole, String userRole, boolean isMobile) {
        this.userId = userId;
        this.userName = userName;
        this.classUserRole = classUserRole;
        this.userRole = userRole;
        this.isMobile = isMobile;
    }
}
