package com.evveno.cms.events.textchat;

/**
 * 禁言 / 解除禁言，消息体 {enabled, scope, userId}
 */
public class TextChatEnabledEvent {

    private boolean enabled;

    /**
     * "single" 单人，"all" 全体
     */
    private String scope;

    /**
     * scope 为 "single" 时被禁言 / 解除禁言的用户
     */
    private long userId;

    public boolean isEnabled() {
        return enabled;
    }

    public String getScope() {
        return scope;
    }

    public long getUserId() {
        return userId;
    }
}
