/*
 * Cache group variant that adds a private item count field.
 */
package com.evveno.coschoolbase.vo;

/**
 * 缓存中的组信息
 */
public class CachingGroup extends CacheGroup {
    private int count;
}
