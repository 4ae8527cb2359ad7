package com.evveno.coschoolmobile.newpackage.event;

/**
 * 结束考试事件
 *
 */

public class EndTesingEvent {
}
