/*
 * Bundles a class-setting result and a class-scene result so both travel as one object.
 */
package com.evveno.coschoolmobile.newpackage.bean;

/**
 * 课堂设置和课堂场景的封装类
 *
 */

public class UserAndEvents {
    public GetClassSettingRes getClassSettingRes;
    public GetClassSceneRes getClassSceneRes;

    /**
     * Stores both references as given; neither is checked for null.
     */
    public UserAndEvents(GetClassSettingRes getClassSettingRes, GetClassSceneRes getClassSceneRes) {
        this.getClassSettingRes = getClassSettingRes;
        this.getClassSceneRes = getClassSceneRes;
    }
}
