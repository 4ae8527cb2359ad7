/*
 * Turns classroom control messages into events and sends the student's replies. The engine routes
 * each name listed in watchMsgNames to handle. For signal-only messages, handle posts a plain
 * event. For messages with a body, it converts the generic JsonObject message into a typed one
 * with GsonUtils and posts the body. The send methods build a JsonObject body, wrap it with the
 * factory and hand it to the engine, which queues it until the channel is joined.
 */
package com.evveno.cms.ext.cls;

import com.evveno.cms.core.AbstractMsgModule;
import com.evveno.cms.core.MessageEngine;
import com.evveno.cms.core.MessageFactory;
import com.evveno.cms.core.MessageModule;
import com.evveno.cms.core.definition.Message;
import com.evveno.cms.events.cls.ClsEndEvent;
import com.evveno.cms.events.cls.ClsStartEvent;
import com.evveno.cms.events.cls.EndSpeakingEvent;
import com.evveno.cms.events.cls.RestoreSpeakingEvent;
import com.evveno.cms.events.cls.SelectSpeakerEvent;
import com.evveno.cms.events.cls.StartSigninEvent;
import com.evveno.cms.events.cls.StartWarmupEvent;
import com.evveno.cms.events.cls.StopWarmupEvent;
import com.evveno.cms.events.cls.SwitchSpeakerEvent;
import com.evveno.cms.events.cls.TeacherReJoinEvent;
import com.evveno.cms.utils.EbusUtils;
import com.evveno.cms.utils.GsonUtils;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 课堂：上下课、暖场、发言人、签到，以及回复老师的截屏请求
 */
public class ClsMsgModule extends AbstractMsgModule implements MessageModule {

    /**
     * Every name here is registered with the engine when CmsEngine is constructed. A name missing
     * from this list never reaches handle, and each listed name needs a case below to have any
     * effect.
     */
    private String[] watchMsgNames = {
            "class_start",                      //上课
            "class_end",                        //下课
            "start_warmup",                     //开始暖场
            "stop_warmup",                      //结束暖场
            "select_speaker",                   //指定发言人
            "end_speaking",                     //结束发言
            "switch_speaker",                   //切换发言人
            "restore_speaking",                 //恢复发言
            "teacher_rejoin",                   //老师重新进入
            "start_signin",                     //开始签到
    };

    public ClsMsgModule(MessageEngine engine, MessageFactory factory) {
        super(engine, factory);
    }

    @Override
    public ArrayList<String> getWatchMsgNames() {
        // A new list is built on each call, so callers cannot change the array.
        ArrayList<String> stringList = new ArrayList<>();
        Collections.addAll(stringList, watchMsgNames);
        return stringList;
    }

    @Override
    public void handle(String msgName, Message message) {
        // Names without a case are ignored.
        switch (msgName) {
            case "class_start":
                EbusUtils.post(new ClsStartEvent());
                break;
            case "class_end":
                EbusUtils.post(new ClsEndEvent());
                break;
            case "start_warmup":
                // bean2Bean converts the generic message according to the type token, so body
                // fields map to the event's fields by name.
                Message<StartWarmupEvent> warmupMessage = GsonUtils.bean2Bean(message,
                        new TypeToken<Message<StartWarmupEvent>>() {
                        }.getType());
                EbusUtils.post(warmupMessage.body);
                break;
            case "stop_warmup":
                EbusUtils.post(new StopWarmupEvent());
                break;
            case "select_speaker":
                Message<SelectSpeakerEvent> selectMessage = GsonUtils.bean2Bean(message,
                        new TypeToken<Message<SelectSpeakerEvent>>() {
                        }.getType());
                // isSelf compares against the engine's userId, which after login is the server's
                // value. For example, a body userId of 42 and an engine userId of 42 give true, so
                // subscribers can tell this user was picked.
                selectMessage.body.isSelf = selectMessage.body.userId == engine.getUserId();
                EbusUtils.post(selectMessage.body);
                break;
            case "end_speaking":
                Message<EndSpeakingEvent> endMessage = GsonUtils.bean2Bean(message,
                        new TypeToken<Message<EndSpeakingEvent>>() {
                        }.getType());
                // Same check as for select_speaker, so a subscriber can tell whether its own
                // speaking was ended.
                endMessage.body.isSelf = endMessage.body.userId == engine.getUserId();
                EbusUtils.post(endMessage.body);
                break;
            case "switch_speaker":
                EbusUtils.post(new SwitchSpeakerEvent());
                break;
            case "restore_speaking":
                EbusUtils.post(new RestoreSpeakingEvent());
                break;
            case "teacher_rejoin":
                EbusUtils.post(new TeacherReJoinEvent());
                break;
            case "start_signin":
                Message<StartSigninEvent> signinMessage = GsonUtils.bean2Bean(message,
                        new TypeToken<Message<StartSigninEvent>>() {
                        }.getType());
                EbusUtils.post(signinMessage.body);
                break;
        }
    }

    @Override
    public String getType() {
        // Module type name. The engine routes by message name, not by this value.
        return "cls";
    }

    /**
     * 签到，带回开始签到时的编号
     */
    public void sendSignInMsg(String number) {
        // The body returns the number unchanged, along with the current userId and userName read
        // from the engine.
        JsonObject body = new JsonObject();
        body.addProperty("userId", engine.getUserId());
        body.addProperty("userName", engine.getUserName());
        body.addProperty("number", number);
        engine.sendChannelMessage(factory.create("signin", body));
    }

    /**
     * 举手申请发言（连麦），老师同意后以 select_speaker 指定发言人
     */
    public void sendHandUpMsg() {
        // The body holds only userId and userName. Like every send here, it is queued if the
        // channel is not joined yet.
        engine.sendChannelMessage(factory.create("hand_up", selfBody()));
    }

    /**
     * 放下举手
     */
    public void sendCancelHandUpMsg() {
        engine.sendChannelMessage(factory.create("cancel_hand_up", selfBody()));
    }

    /**
     * 自己结束发言，老师以 end_speaking 结束
     */
    public void sendCancelSpeakingMsg() {
        engine.sendChannelMessage(factory.create("cancel_speaking", selfBody()));
    }

    /**
     * Reads both values from the engine at call time, so a userName changed through setUserName is
     * picked up.
     */
    private JsonObject selfBody() {
        JsonObject body = new JsonObject();
        body.addProperty("userId", engine.getUserId());
        body.addProperty("userName", engine.getUserName());
        return body;
    }

    /**
     * 回复老师的截屏请求（msgId 为请求消息的 id），带上传后的截图地址
     */
    public void sendCaptureScreenUrlMsg(String msgId, String url) {
        // Unlike the other replies, this one carries no userName; msgId ties the reply to the
        // teacher's request.
        JsonObject body = new JsonObject();
        body.addProperty("userId", engine.getUserId());
        body.addProperty("msgId", msgId);
        body.addProperty("url", url);
        engine.sendChannelMessage(factory.create("capture_screen_url", body));
    }
}
