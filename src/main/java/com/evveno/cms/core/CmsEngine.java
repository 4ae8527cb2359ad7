/*
 * Process-wide singleton that wires the message engine to its modules. The constructor builds one
 * MessageFactory shared by the engine and all four modules. It then registers each module, so the
 * engine can route incoming channel messages by name. install creates a fresh instance, and
 * getInstance returns it, or null before install has run.
 */
package com.evveno.cms.core;

import android.content.Context;

import com.evveno.cms.ext.cls.ClsMsgModule;
import com.evveno.cms.ext.textchat.TextChatMsgModule;
import com.evveno.cms.ext.user.UserMsgModule;
import com.evveno.cms.ext.whiteboard.WhiteboardMsgModule;

/**
 * 课堂消息引擎，应用启动时由 CmsInitProvider 安装
 */
public class CmsEngine {

    private static CmsEngine sInstance;

    private final MessageEngine mMessageEngine;

    private final UserMsgModule mUserMsgModule;

    private final TextChatMsgModule mTextChatMsgModule;

    private final ClsMsgModule mClsMsgModule;

    private CmsEngine() {
        MessageFactory factory = new MessageFactory();
        mMessageEngine = new MessageEngine(factory);
        mUserMsgModule = new UserMsgModule(mMessageEngine, factory);
        mTextChatMsgModule = new TextChatMsgModule(mMessageEngine, factory);
        mClsMsgModule = new ClsMsgModule(mMessageEngine, factory);
        mMessageEngine.addModule(mUserMsgModule);
        mMessageEngine.addModule(mTextChatMsgModule);
        mMessageEngine.addModule(mClsMsgModule);
        // Only the engine's name map holds the whiteboard module, so it receives messages but has
        // no getter here.
        mMessageEngine.addModule(new WhiteboardMsgModule(mMessageEngine, factory));
    }

    public static void install(Context context) {
        // The context is not used. Each call replaces the instance, including its engine and
        // modules.
        sInstance = new CmsEngine();
    }

    public static CmsEngine getInstance() {
        return sInstance;
    }

    public MessageEngine getMessageEngine() {
        return mMessageEngine;
    }

    public UserMsgModule getUserMsgModule() {
        return mUserMsgModule;
    }

    public TextChatMsgModule getTextChatMsgModule() {
        return mTextChatMsgModule;
    }

    public ClsMsgModule getClsMsgModule() {
        return mClsMsgModule;
    }
}
