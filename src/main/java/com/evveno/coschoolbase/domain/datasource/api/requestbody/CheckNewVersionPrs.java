package com.evveno.coschoolbase.domain.datasource.api.requestbody;

import com.evveno.coschoolbase.domain.BaseApp;

/**
 * 检查新版本的请求实体，版本号由客户端自己比较
 */
public class CheckNewVersionPrs {
    /**
     * 设备类型
     */
    private String deviceType = BaseApp.get().deviceType();
}
