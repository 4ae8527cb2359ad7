package com.evveno.coschoolmobile.ui.my.setting.event;

/**
 * 登出事件用于发送登出事件之后处理逻辑
 */

public class SigningOutEvent {
}
