/*
 * Builds outgoing messages and parses incoming ones. MessageEngine parses each channel message
 * here before routing it by name.
 */
package com.evveno.cms.core;

import com.evveno.cms.core.definition.Message;
import com.evveno.cms.utils.GsonUtils;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

/**
 * 创建要发出的消息，解析收到的消息
 */
public class MessageFactory {

    public <T> Message<T> create(String name, T body) {
        Message<T> message = new Message<>();
        message.name = name;
        message.body = body;
        return message;
    }

    /**
     * 收到的消息先按通用消息体（JsonObject）解析，各模块再转成自己的类型
     */
    public Message<JsonObject> parse(JsonObject json) {
        // The anonymous TypeToken keeps the generic type Message<JsonObject> available to Gson at
        // runtime.
        return GsonUtils.bean2Bean(json, new TypeToken<Message<JsonObject>>() {
        }.getType());
    }
}
