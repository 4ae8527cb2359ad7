/*
 * Request carrying the live class id whose in-class state is fetched.
 */
package com.evveno.coschoolmobile.newpackage.bean;

/**
 * 拿到课堂上的相关状态数据信息
 */
public class GetClassSceneReq {

    public int liveclassId;
}
