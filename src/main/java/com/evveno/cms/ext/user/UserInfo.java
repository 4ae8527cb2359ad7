/*
 * Holds one member's attributes, userId and linkId, read from JSON.
 */
package com.evveno.cms.ext.user;

/**
 * 课堂成员信息，即课堂用户列表（user/list）中的一项
 */
public class UserInfo {

    public Attributes attributes;

    public static class Attributes {

        public long userId;

        public int linkId;
    }
}
