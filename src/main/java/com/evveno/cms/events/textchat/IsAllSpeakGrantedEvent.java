/*
 * Posted after a successful join, carrying the join frame's allowChat flag.
 */
package com.evveno.cms.events.textchat;

/**
 * 全体是否可以发言（粘性事件）
 */
public class IsAllSpeakGrantedEvent {

    public boolean isGranted;

    public IsAllSpeakGrantedEvent(boolean isGranted) {
        this.isGranted = isGranted;
    }
}
