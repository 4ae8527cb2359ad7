package com.evveno.coschoolmobile.newpackage.event;

/**
 * 退出直播间标志，当退出直接播间时，个人中心更新积分
 *
 */

public class ExitClassEvent {
}
