/*
 * Persists a keyword list and its version number in the default SPUtils preferences. The list is
 * stored as one JSON string so that it can be read back as a List<String>.
 */
package com.evveno.coschoolmobile.newpackage.utils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 关键字缓存存储
 */

public class KeywordSpUtils {

    private static final String KEY_KEYWORDVERSION = "keywordversion";
    private static final String KEY_KEYWORD = "keyword";

    /**
     * 获取当前词云版本
    * */
    public static int getCurrentVersion(){
        // Gives 0 until saveCurrentVersion has stored a value.
        return SPUtils.getInstance().getInt(KEY_KEYWORDVERSION,0);
    }

    /**
     * 保存当前词云版本
     */
    public static void saveCurrentVersion(int versionCode){
        SPUtils.getInstance().put(KEY_KEYWORDVERSION,versionCode);
    }

    /**
     * 保存关键字
     */
    public static void saveKeywords(List<String> words){
        String jsonWords = GsonUtils.toJson(words);
        SPUtils.getInstance().put(KEY_KEYWORD, jsonWords);
    }

    /**
     * 获取缓存的关键字
     */
    public static List<String> getKeywords(){
        String rowContent = SPUtils.getInstance().getString(KEY_KEYWORD);
        // The anonymous TypeToken carries the List<String> element type, which a plain class
        // literal would lose to erasure.
        return GsonUtils.fromJson(rowContent, new TypeToken<List<String>>(){}.getType());
    }
}
