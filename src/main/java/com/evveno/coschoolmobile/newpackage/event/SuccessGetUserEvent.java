package com.evveno.coschoolmobile.newpackage.event;

/**
 * 关闭获取用户授权页的事件，当网络异常及支持平台异常时关闭
 */

public class SuccessGetUserEvent {
}
