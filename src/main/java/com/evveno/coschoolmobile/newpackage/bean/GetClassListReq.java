/*
 * Class list request. groupType defaults to STUDENT, and orgId is a primitive that defaults to
 * zero.
 */
package com.evveno.coschoolmobile.newpackage.bean;

/**
 * 获取授课班级
 */
public class GetClassListReq {
    public long orgId;// 老师的组织ID
    public String groupType = "STUDENT";
}
