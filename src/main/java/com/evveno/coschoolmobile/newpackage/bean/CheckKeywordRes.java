package com.evveno.coschoolmobile.newpackage.bean;

/**
 * 搜索跳转验证
 */

public class CheckKeywordRes {

    /**
     * result：
     * true: --表示包含敏感词
     * false:--表示无敏感词
     */

    public String status;
    /**
     * Defaults to false, and false means no sensitive word was found. A response that lacks result
     * therefore reads as containing no sensitive word.
     */
    public boolean result;
    public String message;
}
