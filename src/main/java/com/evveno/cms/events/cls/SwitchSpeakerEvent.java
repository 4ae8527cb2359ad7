package com.evveno.cms.events.cls;

/**
 * 切换发言人
 */
public class SwitchSpeakerEvent {
}
