package com.evveno.cms.events.cls;

/**
 * 结束暖场
 */
public class StopWarmupEvent {
}
