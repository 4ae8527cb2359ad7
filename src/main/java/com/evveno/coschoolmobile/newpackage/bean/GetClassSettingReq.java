/*
 * Request for class settings by course id and live class id, with a visitor flag and a version
 * string.
 */
package com.evveno.coschoolmobile.newpackage.bean;

/**
 * 获取课堂Id相关设置
 */
public class GetClassSettingReq {

    public int courseId;
    public int liveclassId;
    public boolean isVisitor; // 是否匿名访问
    public String guidanceVersion; // 固定值，指纹统计用
}
