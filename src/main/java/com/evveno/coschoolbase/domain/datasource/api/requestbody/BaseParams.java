/*
 * Base parameters whose loginDevice is filled from BaseApp.get().deviceType() while each instance
 * is built. This needs BaseApp to be ready first, and the setter can overwrite the value
 * afterwards.
 */
package com.evveno.coschoolbase.domain.datasource.api.requestbody;

import com.evveno.coschoolbase.domain.BaseApp;

/**
 * 基础参数
 */

public class BaseParams {

    /**
     * 登录设备类型
     */
    private String loginDevice = BaseApp.get().deviceType();

    public String getLoginDevice() {
        return loginDevice;
    }

    public void setLoginDevice(String loginDevice) {
        this.loginDevice = loginDevice;
    }
}
