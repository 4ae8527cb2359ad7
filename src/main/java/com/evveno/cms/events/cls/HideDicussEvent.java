package com.evveno.cms.events.cls;

/**
 * 收起讨论区（由应用自己发出）
 */
public class HideDicussEvent {
}
