package com.evveno.cms.utils;

import java.lang.reflect.Type;

/**
 * Gson 转换工具，使用 utilcode 的 Gson
 */
public class GsonUtils {

    /**
     * 对象转 JSON 字符串
     */
    public static String bean2JsonStr(Object bean) {
        return com.blankj.utilcode.util.GsonUtils.toJson(bean);
    }

    /**
     * 把一个对象按 JSON 转成另一个类型，如把通用的 Message 转成 Message&lt;具体消息体&gt;
     */
    public static <T> T bean2Bean(Object bean, Type type) {
        return com.blankj.utilcode.util.GsonUtils.fromJson(bean2JsonStr(bean), type);
    }

    /**
     * JSON 字符串转对象
     */
    public static <T> T jsonStr2Bean(String json, Type type) {
        return com.blankj.utilcode.util.GsonUtils.fromJson(json, type);
    }
}
