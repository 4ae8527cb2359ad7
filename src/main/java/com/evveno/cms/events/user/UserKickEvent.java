package com.evveno.cms.events.user;

/**
 * 被踢出课堂（账号在其他设备进入课堂，或被老师移出）
 */
public class UserKickEvent {
}
