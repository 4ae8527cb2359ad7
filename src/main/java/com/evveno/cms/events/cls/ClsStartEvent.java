package com.evveno.cms.events.cls;

/**
 * 开始上课
 */
public class ClsStartEvent {
}
