/*
 * Connects classroom text chat on the message channel to the app's EventBus. Incoming chat text is
 * URI-decoded, tagged with a role and posted as a TextChatMsgEvent. Delete and mute messages are
 * re-read through a JSON round trip into their event types and posted unchanged. sendChatMsg
 * builds the same body shape that handle reads, sends it, and posts a local SELF event at once.
 * The engine's user id is the only shared state, and it decides whether an incoming message is
 * this client's own.
 */
package com.evveno.cms.ext.textchat;

import com.evveno.cms.core.AbstractMsgModule;
import com.evveno.cms.core.MessageEngine;
import com.evveno.cms.core.MessageFactory;
import com.evveno.cms.core.MessageModule;
import com.evveno.cms.core.definition.Message;
import com.evveno.cms.events.textchat.TextChatDelMsgEvent;
import com.evveno.cms.events.textchat.TextChatEnabledEvent;
import com.evveno.cms.events.textchat.TextChatMsgEvent;
import com.evveno.cms.utils.EbusUtils;
import com.evveno.cms.utils.GsonUtils;
import com.evveno.cms.utils.URIDecoder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;

/**
 * 文字讨论：发消息，收消息、删消息、禁言
 * <p>
 * 消息正文按 URI 编码传输（与网页端一致），消息体 {msgId, msg, userId, userName, classUserRole}
 */
public class TextChatMsgModule extends AbstractMsgModule implements MessageModule {

    /**
     * Returned by getWatchMsgNames; handle's switch has one case for each name, and any other name
     * falls through it with no effect.
     */
    private String[] watchMsgNames = {
            "text_chat_msg",                    //讨论消息
            "text_chat_del_msg",                //删除讨论消息
            "text_chat_enabled",                //禁言、解除禁言
    };

    public TextChatMsgModule(MessageEngine engine, MessageFactory factory) {
        super(engine, factory);
    }

    @Override
    public ArrayList<String> getWatchMsgNames() {
        // A new list on every call, so a caller can change it without touching the array.
        ArrayList<String> stringList = new ArrayList<>();
        Collections.addAll(stringList, watchMsgNames);
        return stringList;
    }

    @Override
    public void handle(String msgName, Message message) {
        switch (msgName) {
            case "text_chat_msg":
                // Gson's JsonObject.get returns null for a missing field, so a body lacking
                // userId, userName, msg, msgId or classUserRole makes the getAs calls below throw.
                JsonObject body = (JsonObject) message.body;
                // The server also hands our own messages back; they were already shown as SELF when sent.
                String role = body.get("userId").getAsLong() == engine.getUserId()
                        ? "SELF_RECEIVE" : body.get("classUserRole").getAsString();
                // The text arrives URI-encoded in the form sendChatMsg produces, and is decoded
                // before display.
                EbusUtils.post(new TextChatMsgEvent(body.get("userName").getAsString(), role,
                        URIDecoder.decodeURIComponent(body.get("msg").getAsString()), body.get("msgId").getAsString()));
                break;
            case "text_chat_del_msg":
                // The generic message is written to JSON and parsed back as
                // Message<TextChatDelMsgEvent>, so its body fields land on the event, which is
                // posted as is.
                Message<TextChatDelMsgEvent> delMessage = GsonUtils.bean2Bean(message,
                        new TypeToken<Message<TextChatDelMsgEvent>>() {
                        }.getType());
                EbusUtils.post(delMessage.body);
                break;
            case "text_chat_enabled":
                // Same round trip as the delete case, here into TextChatEnabledEvent.
                Message<TextChatEnabledEvent> enabledMessage = GsonUtils.bean2Bean(message,
                        new TypeToken<Message<TextChatEnabledEvent>>() {
                        }.getType());
                EbusUtils.post(enabledMessage.body);
                break;
        }
    }

    @Override
    public String getType() {
        return "textchat";
    }

    /**
     * 发讨论消息，发出的同时作为自己的消息（SELF）显示
     */
    public void sendChatMsg(String msg) {
        // One random id serves both the sent copy and the local SELF event, so both copies carry
        // the same msgId.
        String msgId = UUID.randomUUID().toString();
        JsonObject body = new JsonObject();
        body.addProperty("msgId", msgId);
        try {
            // Encoded as encodeURIComponent does, so spaces go as %20.
            body.addProperty("msg", URLEncoder.encode(msg, "UTF-8").replace("+", "%20"));
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this only rethrows the checked exception
            // as an unchecked one.
            throw new IllegalStateException(e);
        }
        // These are the fields handle reads; userId is what lets the receiving side recognise its
        // own message.
        body.addProperty("userId", engine.getUserId());
        body.addProperty("userName", engine.getUserName());
        body.addProperty("classUserRole", engine.getClassUserRole());
        engine.sendChannelMessage(factory.create("text_chat_msg", body));
        // Posted with the raw, unencoded text, independent of whether the server ever echoes the
        // message back.
        EbusUtils.post(new TextChatMsgEvent(engine.getUserName(), "SELF", msg, msgId));
    }
}
