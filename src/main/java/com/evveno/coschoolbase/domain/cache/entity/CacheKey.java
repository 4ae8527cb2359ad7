/*
 * Value key for a cached item: a user number plus an attachment id, with equality and hashing on
 * both fields, so it can index collections without holding the CacheItem itself. from() copies the
 * two key fields from an item. The fields are mutable, so changing them after the key is stored in
 * a hash-based collection breaks lookups.
 */
package com.evveno.coschoolbase.domain.cache.entity;

import java.util.Objects;

/**
 * 缓存的key
 */
public class CacheKey {
    private String userNo;
    private int attachId;

    public CacheKey(String userNo, int attachId) {
        this.userNo = userNo;
        this.attachId = attachId;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public int getAttachId() {
        return attachId;
    }

    public void setAttachId(int attachId) {
        this.attachId = attachId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CacheKey cacheKey = (CacheKey) o;

        return attachId == cacheKey.attachId &&
                Objects.equals(userNo, cacheKey.userNo);
    }

    @Override
    public int hashCode() {
        return Objects.hash(userNo, attachId);
    }

    public static CacheKey from(CacheItem cacheItem) {
        return new CacheKey(cacheItem.getUserNo(), cacheItem.getAttachId());
    }
}
