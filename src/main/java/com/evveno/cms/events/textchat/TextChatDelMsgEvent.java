/*
 * Names the discussion message to remove by its msgId.
 */
package com.evveno.cms.events.textchat;

/**
 * 删除讨论消息，消息体 {msgId}
 */
public class TextChatDelMsgEvent {

    private String msgId;

    public String getMsgId() {
        return msgId;
    }
}
