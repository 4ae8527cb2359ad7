package com.evveno.coschoolbase.vo;

/**
 * 第三方平台的授权信息(登录前获取)，目前不读取其中的字段
 */
public class PenguinAuthInfo {
}
