package com.evveno.coschoolmobile.newpackage.event;

/**
 * 跳转至注册模块标志，退出注册模块时注册成功时，返回到登录页面
 *
 */

public class SignUpEvent {
}
