/*
 * Holds the appId, which is sent to the gateway and in the login frame, and the token, which is
 * sent at login.
 */
package com.evveno.cms.core;

/**
 * 引擎参数，取自课堂设置的 msgSetting
 */
public class CmsEngineOpts {

    final String appId;

    final String token;

    public CmsEngineOpts(String appId, String token) {
        this.appId = appId;
        this.token = token;
    }
}
