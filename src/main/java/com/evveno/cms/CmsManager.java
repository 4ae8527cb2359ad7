/*
 * Static entry point to the classroom message engine. Each method fetches the CmsEngine singleton
 * and forwards to its MessageEngine or to one of its message modules, while register, unregister,
 * post and removeStickyEvent go straight to the default EventBus. The expected order is init, then
 * login, then joinChannel once a successful LoginEvent arrives, and then the send methods.
 * registerLifecycle ties a page to this flow: it subscribes the page for events and logs out when
 * the page is destroyed. All calls depend on CmsEngine.install having run first, since getInstance
 * returns null until then.
 */
package com.evveno.cms;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;

import com.evveno.cms.core.CmsEngine;
import com.evveno.cms.core.CmsEngineOpts;
import com.evveno.cms.core.LoginOptions;

import org.greenrobot.eventbus.EventBus;

/**
 * 课堂消息 SDK 的入口：初始化、登录、加入课堂频道、发消息，事件都在应用的默认 EventBus 上
 */
public class CmsManager {

    /**
     * 初始化，频道即课堂 id
     */
    public static void init(CmsEngineOpts opts, int liveClassId) {
        // The class id becomes the channel id as its decimal text, e.g. 1024 gives "1024". The
        // engine closes any existing connection before storing it.
        CmsEngine.getInstance().getMessageEngine().init(opts, String.valueOf(liveClassId));
    }

    /**
     * 登录，结果为 LoginEvent
     */
    public static void login(LoginOptions options) {
        // init must run first, because the engine builds the gateway request from the appId that
        // init stored.
        CmsEngine.getInstance().getMessageEngine().login(options);
    }

    /**
     * 加入课堂频道（登录成功后），结果为 JoinChannelEvent
     */
    public static void joinChannel() {
        // If no socket is open yet, the join frame is dropped without notice, so wait for a
        // successful LoginEvent before calling this.
        CmsEngine.getInstance().getMessageEngine().joinChannel();
    }

    /**
     * 课堂成员列表（user/list 的 result）
     */
    public static void updateUsers(String usersJson, int linkId, String userName) {
        CmsEngine.getInstance().getUserMsgModule().updateUsers(usersJson, linkId, userName);
    }

    public static void updateUserInfo(int linkId, long userId) {
        CmsEngine.getInstance().getUserMsgModule().updateUserInfo(linkId, userId);
    }

    public static void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        // With this check, unregistering a subscriber that was never registered, or was already
        // removed, does nothing.
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /**
     * 注册页面接收事件；页面销毁时取消注册，并离开课堂、登出
     */
    public static void registerLifecycle(final LifecycleOwner owner) {
        register(owner);
        owner.getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            void onDestroy() {
                unregister(owner);
                // logout sends the logout frame on the open socket and then closes it. With no
                // socket, it only cancels any pending gateway request.
                CmsEngine.getInstance().getMessageEngine().logout();
            }
        });
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    public static void removeStickyEvent(Object event) {
        EventBus.getDefault().removeStickyEvent(event);
    }

    public static void sendChatMsg(String msg) {
        CmsEngine.getInstance().getTextChatMsgModule().sendChatMsg(msg);
    }

    /**
     * 加入成功后通知这是单视频课堂的客户端
     */
    public static void sendSingleRefact(boolean isSingleRefact) {
        CmsEngine.getInstance().getUserMsgModule().sendSingleRefact(isSingleRefact);
    }

    /**
     * "active" 前台，其他为后台
     */
    public static void sendAppSwitchedMsg(String state) {
        CmsEngine.getInstance().getUserMsgModule().sendAppSwitchedMsg(state);
    }

    public static void sendCaptureScreenUrlMsg(String msgId, String url) {
        CmsEngine.getInstance().getClsMsgModule().sendCaptureScreenUrlMsg(msgId, url);
    }

    public static void sendNotifyVideoRateMsg(int videoRate) {
        CmsEngine.getInstance().getUserMsgModule().sendNotifyVideoRateMsg(videoRate);
    }

    public static void sendSignInMsg(String number) {
        CmsEngine.getInstance().getClsMsgModule().sendSignInMsg(number);
    }

    /**
     * 举手申请发言（连麦）
     */
    public static void sendHandUpMsg() {
        CmsEngine.getInstance().getClsMsgModule().sendHandUpMsg();
    }

    public static void sendCancelHandUpMsg() {
        CmsEngine.getInstance().getClsMsgModule().sendCancelHandUpMsg();
    }

    /**
     * 结束自己的发言
     */
    public static void sendCancelSpeakingMsg() {
        CmsEngine.getInstance().getClsMsgModule().sendCancelSpeakingMsg();
    }
}
