/*
 * Request carrying the live class id whose sharing version is checked.
 */
package com.evveno.coschoolmobile.newpackage.bean;

/**
 * 验证桌面分享版本号
 */
public class CheckDeskTopReq {
    public int liveclassId;

}
