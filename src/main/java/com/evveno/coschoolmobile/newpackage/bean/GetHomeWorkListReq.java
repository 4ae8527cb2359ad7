/*
 * Homework list request filtered by work state. By default it fetches page 1 with up to 1000
 * items.
 */
package com.evveno.coschoolmobile.newpackage.bean;

/**
 * 获取作业列表
 */


/**
 * 获取作业列表在人的id下
 */

public class GetHomeWorkListReq {

    public String workState; // PROSPECTIVE
    public int pageNo =1;
    public int pageSize =1000; // 直接使用1000给一次显示完全
}
