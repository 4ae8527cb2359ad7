/*
 * Immutable discussion message: sender name, role, text and id, set once in the constructor and
 * read through getters.
 */
package com.evveno.cms.events.textchat;

/**
 * 文字讨论消息
 */
public class TextChatMsgEvent {

    private String userName;

    /**
     * SELF（自己刚发出的）、TEACHER、ASSISTANT、CLASS_ADMIN、STUDENT、VISITOR、
     * SELF_RECEIVE（服务器转回的自己的消息）
     */
    private String classUserRole;

    private String msg;

    private String msgId;

    public TextChatMsgEvent(String userName, String classUserRole, String msg, String msgId) {
        this.userName = userName;
        this.classUserRole = classUserRole;
        this.msg = msg;
        this.msgId = msgId;
    }

    public String getUserName() {
        return userName;
    }

    public String getClassUserRole() {
        return classUserRole;
    }

    public String getMsg() {
        return msg;
    }

    public String getMsgId() {
        return msgId;
    }
}
