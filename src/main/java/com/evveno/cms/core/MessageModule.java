/*
 * Contract the engine uses to route channel messages: each watched name maps to its module, and
 * handle receives the matching messages.
 */
package com.evveno.cms.core;

import com.evveno.cms.core.definition.Message;

import java.util.ArrayList;

/**
 * 消息模块：按消息名订阅频道消息，收到后转成事件
 */
public interface MessageModule {

    /**
     * 本模块处理的消息名
     */
    ArrayList<String> getWatchMsgNames();

    void handle(String msgName, Message message);

    /**
     * 模块类型，如 "whiteboard"
     */
    String getType();
}
