package com.evveno.cms.core.definition;

/**
 * 课堂消息：消息名（如 text_chat_msg、whiteboard_create_board）和消息体，按 Gson 转换
 */
public class Message<T> {

    public String name;

    public T body;
}
