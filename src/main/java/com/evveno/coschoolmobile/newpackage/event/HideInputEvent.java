package com.evveno.coschoolmobile.newpackage.event;

/**
 * 隐藏用于发送的输入框
 *
 */

public class HideInputEvent {
}
