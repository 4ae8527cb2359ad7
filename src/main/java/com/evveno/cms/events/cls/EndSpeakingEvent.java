/*
 * Filled by Gson from the message body. isSelf is transient, so Gson skips it.
 */
package com.evveno.cms.events.cls;

/**
 * 结束发言，消息体 {userId}
 */
public class EndSpeakingEvent {

    /**
     * 结束的是否是自己的发言，由收到消息的一方算出
     */
    public transient boolean isSelf;

    public long userId;
}
