package com.evveno.cms.events.cls;

/**
 * 恢复发言（连麦）
 */
public class RestoreSpeakingEvent {
}
