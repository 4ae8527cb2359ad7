/*
 * Keeps an in-memory map of classroom members keyed by userId and sends this client's own status
 * to the channel. updateUsers fills the map in bulk from a JSON array. putAttributes replaces
 * single entries, both for incoming update_user_info messages and for this client's own linkId.
 * The other send methods build a body holding only the own userId plus one field, and they leave
 * the map untouched. Every access to the map goes through a synchronized method of this instance.
 */
package com.evveno.cms.ext.user;

import com.evveno.cms.core.AbstractMsgModule;
import com.evveno.cms.core.MessageEngine;
import com.evveno.cms.core.MessageFactory;
import com.evveno.cms.core.MessageModule;
import com.evveno.cms.core.definition.Message;
import com.evveno.cms.utils.GsonUtils;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课堂成员：保存成员列表，发出和接收成员自己的状态
 */
public class UserMsgModule extends AbstractMsgModule implements MessageModule {

    /**
     * Only this name reaches handle; the names sent by the methods below are not listed here.
     */
    private String[] watchMsgNames = {
            "update_user_info",                 //成员信息更新
    };

    /**
     * userId -> 成员信息
     */
    private final Map<Long, UserInfo> mUsers = new HashMap<>();

    public UserMsgModule(MessageEngine engine, MessageFactory factory) {
        super(engine, factory);
    }

    @Override
    public ArrayList<String> getWatchMsgNames() {
        ArrayList<String> stringList = new ArrayList<>();
        Collections.addAll(stringList, watchMsgNames);
        return stringList;
    }

    @Override
    public void handle(String msgName, Message message) {
        switch (msgName) {
            case "update_user_info":
                // The JSON round trip turns the generic body into Attributes, which then replace
                // that user's whole attributes object rather than being merged field by field.
                Message<UserInfo.Attributes> mMessage = GsonUtils.bean2Bean(message,
                        new TypeToken<Message<UserInfo.Attributes>>() {
                        }.getType());
                putAttributes(mMessage.body);
                break;
        }
    }

    @Override
    public String getType() {
        return "user";
    }

    /**
     * 保存课堂成员列表（user/list 的 result），并记下自己的 linkId 和名字
     */
    public synchronized void updateUsers(String usersJson, int linkId, String userName) {
        // Each element needs a non-null attributes object, whose userId becomes the key. With
        // duplicate userIds the later element wins, and entries absent from the list are kept, not
        // removed.
        List<UserInfo> users = GsonUtils.jsonStr2Bean(usersJson, new TypeToken<List<UserInfo>>() {
        }.getType());
        for (UserInfo user : users) {
            mUsers.put(user.attributes.userId, user);
        }
        // Written after the list, so the linkId passed here replaces whatever the list held for
        // this client's own userId.
        UserInfo.Attributes self = new UserInfo.Attributes();
        self.userId = engine.getUserId();
        self.linkId = linkId;
        putAttributes(self);
        engine.setUserName(userName);
    }

    /**
     * 把自己的 linkId 告诉频道里的其他成员
     */
    public void updateUserInfo(int linkId, long userId) {
        // Stored locally first; the same object is then sent as the message body.
        UserInfo.Attributes self = new UserInfo.Attributes();
        self.userId = userId;
        self.linkId = linkId;
        putAttributes(self);
        engine.sendChannelMessage(factory.create("update_user_info", self));
    }

    /**
     * Returns null for a userId that neither the list nor an update has supplied.
     */
    public synchronized UserInfo getUserInfo(long userId) {
        return mUsers.get(userId);
    }

    /**
     * 通知是否是单视频（移动端）课堂
     */
    public void sendSingleRefact(boolean isSingleRefact) {
        JsonObject body = selfBody();
        body.addProperty("isSingleRefact", isSingleRefact);
        engine.sendChannelMessage(factory.create("single_refact", body));
    }

    /**
     * 通知应用切到前台（"active"）或后台
     */
    public void sendAppSwitchedMsg(String state) {
        JsonObject body = selfBody();
        body.addProperty("state", state);
        engine.sendChannelMessage(factory.create("app_switched", body));
    }

    /**
     * 通知自己推流的视频码率
     */
    public void sendNotifyVideoRateMsg(int videoRate) {
        JsonObject body = selfBody();
        body.addProperty("videoRate", videoRate);
        engine.sendChannelMessage(factory.create("notify_video_rate", body));
    }

    /**
     * Only the own userId; each send method adds its single field before sending.
     */
    private JsonObject selfBody() {
        JsonObject body = new JsonObject();
        body.addProperty("userId", engine.getUserId());
        return body;
    }

    private synchronized void putAttributes(UserInfo.Attributes attributes) {
        // The UserInfo is created on first sight and reused afterwards. Code that holds the object
        // from getUserInfo therefore sees the new attributes once they are swapped in.
        UserInfo user = mUsers.get(attributes.userId);
        if (user == null) {
            user = new UserInfo();
            mUsers.put(attributes.userId, user);
        }
        user.attributes = attributes;
    }
}
