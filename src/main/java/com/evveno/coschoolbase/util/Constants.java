package com.evveno.coschoolbase.util;

import com.evveno.coschoolbase.domain.BaseApp;

/**
 * 常量
 */
public class Constants {

    /**
     * 微信开放平台的 appId，由应用模块的 BaseApp 提供
     */
    public static final String WE_CHAT_APP_ID = BaseApp.get().getWxAppId();
}
