package com.evveno.coschoolmobile.newpackage.event;

/**
 * 关闭当前页面
 *
 */

public class CloseEvent {
}
