package com.evveno.cms.events.cls;

/**
 * 指定发言人（连麦），消息体 {userId, userName, method}
 */
public class SelectSpeakerEvent {

    /**
     * 被指定的是否是自己，由收到消息的一方算出
     */
    public transient boolean isSelf;

    public long userId;

    public String userName;

    /**
     * "audio" 或 "video"
     */
    private String method;

    public String getMethod() {
        return method;
    }
}
