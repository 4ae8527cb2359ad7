package com.evveno.coschoolmobile.newpackage.bean;

/**
 * 跳过个人信息的完善:请求
 *
 */

public class SkipCompleteInfoReq {
}
