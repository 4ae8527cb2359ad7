/*
 * Holds answer-card results in memory, keyed by integer position, through one shared static
 * Instance.
 */
package com.evveno.coschoolmobile.newpackage.utils;

import com.evveno.coschoolmobile.newpackage.bean.GetTestResultRes;

import java.util.HashMap;

/**
 * 缓存答题卡结果
 */
public class MemoryCache {

    public static MemoryCache Instance = new MemoryCache();

    public HashMap<Integer, GetTestResultRes> map = new HashMap<>();

    public void putAnswerCard(int position, GetTestResultRes card) {
        map.put(position, card);
    }

    public GetTestResultRes getAnswerCard(int index) {
        // Gives null for a position never stored, and storing again at a position replaces the
        // earlier result.
        return map.get(index);
    }
}
