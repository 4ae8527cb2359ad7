/*
 * Online count from the server's member_count frame, posted as received.
 */
package com.evveno.cms.events;

/**
 * 频道在线人数变化
 */
public class MemberCountChangedEvent {

    public int count;

    public MemberCountChangedEvent(int count) {
        this.count = count;
    }
}
