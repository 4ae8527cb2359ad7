/*
 * Thin wrappers that post to EventBus's default instance, plain or sticky, so all callers share
 * one bus.
 */
package com.evveno.cms.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * 事件发送工具，事件都发到应用的默认 EventBus 上
 */
public class EbusUtils {

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    /**
     * 粘性事件，之后注册的订阅者也能收到
     */
    public static void postSticky(Object event) {
        EventBus.getDefault().postSticky(event);
    }
}
