/*
 * Room database holding the CacheItem and Attach tables at schema version 3, with no exported
 * schema file.
 */
package com.evveno.coschoolbase.domain.cache.dao;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

import com.evveno.coschoolbase.domain.cache.entity.CacheItem;
import com.evveno.coschoolbase.vo.Attach;

/**
 * 下载缓存数据库
 */
@Database(entities = {CacheItem.class, Attach.class}, version = 3, exportSchema = false)
public abstract class CacheDb extends RoomDatabase {

    // Room supplies the implementation of this accessor.
    abstract public CacheDao cacheDao();


}
