/*
 * Posted after a successful join, carrying the join frame's userAllowChat flag.
 */
package com.evveno.cms.events.textchat;

/**
 * 自己是否可以发言（粘性事件）
 */
public class IsSpeakGrantedEvent {

    public boolean isGranted;

    public IsSpeakGrantedEvent(boolean isGranted) {
        this.isGranted = isGranted;
    }
}
