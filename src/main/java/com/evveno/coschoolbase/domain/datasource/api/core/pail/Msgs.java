package com.evveno.coschoolbase.domain.datasource.api.core.pail;

/**
 * Msgs中定义消息类型
 **/
public class Msgs {
    // 密码重复错误
    public static final int PASSWORD_REPEAT_ERROR = 100;
}
