package com.evveno.coschoolmobile.newpackage.bean;

/**
 * 用邀请码注册:响应解析类
 *
 */
public class RegistWithInviteCodeRes {
}
