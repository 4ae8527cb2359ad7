/*
 * Holds one period heading in the cached list together with the cache items shown under it. Fields
 * are filled through setters. Items are appended through addCacheItem in call order into a list
 * created with the object, so adding never meets a null list.
 */
package com.evveno.coschoolbase.domain.cache.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 已缓存列表中课时的标题项，下面跟着这个课时的缓存项
 */
public class CachedPeriod {
    /**
     * 课时Id
     */
    private int periodId;

    /**
     * 课时名称
     */
    private String periodName;

    /**
     * 课时序号，从0开始
     */
    private int periodSort;

    /**
     * 大于0时显示的缓存总数，小于0时显示空提示，0不显示
     */
    private int count;

    /**
     * 这个课时的缓存项
     */
    private List<CacheItem> mCacheItems = new ArrayList<>();

    public void setPeriodId(int periodId) {
        this.periodId = periodId;
    }

    public String getPeriodName() {
        return periodName;
    }

    public void setPeriodName(String periodName) {
        this.periodName = periodName;
    }

    public int getPeriodSort() {
        return periodSort;
    }

    public void setPeriodSort(int periodSort) {
        this.periodSort = periodSort;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Appends without checking for null or duplicates, so the same item added twice appears twice.
     */
    public void addCacheItem(CacheItem cacheItem) {
        mCacheItems.add(cacheItem);
    }
}
