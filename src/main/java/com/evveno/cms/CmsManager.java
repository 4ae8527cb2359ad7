package com.evveno.cms;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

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
        CmsEngine.getInstance().getMessageEngine().init(opts, String.valueOf(liveClassId));
    }

    /**
     * 登录，结果为 LoginEvent
     */
    public static void login(LoginOptions options) {
        CmsEngine.getInstance().getMessageEngine().login(options);
    }

    /**
     * 加入课堂频道（登录成功后），结果为 JoinChannelEvent
     */
    public static void joinChannel() {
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
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /**
     * 注册页面接收事件；页面销毁时取消注册，并离开课堂、登出
     */
    public static void registerLifecycle(final Activity activity) {
        register(activity);
        final Application application = activity.getApplication();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity destroyed) {
                if (destroyed != activity) return;
                application.unregisterActivityLifecycleCallbacks(this);
                unregister(activity);
                CmsEngine.getInstance().getMessageEngine().logout();
            }

            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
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
