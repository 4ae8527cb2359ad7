package com.evveno.cms.events.cls;

/**
 * 下课
 */
public class ClsEndEvent {
}
