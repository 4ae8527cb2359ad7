/*
 * Keeps one shared CacheDb, built over the application context, and rebuilds it when it is missing
 * or closed.
 */
package com.evveno.coschoolbase.domain.cache.dao;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.migration.Migration;
import android.content.Context;

/**
 * 获取{@link CacheDb}的实例。
 */
public class CacheDbHolder {
    private static CacheDb sCacheDb;

    /**
     * Adds addTime with default 0, so rows kept from version 2 satisfy the NOT NULL column the
     * version 3 schema expects.
     */
    private static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE cacheitem "
                    + " ADD COLUMN addTime INTEGER NOT NULL DEFAULT 0");
        }
    };

    /**
     * Synchronized so two callers never build two databases at once.
     */
    public static synchronized CacheDb getInstance(Context context) {
        if (sCacheDb == null || !sCacheDb.isOpen()) {
            sCacheDb = Room.databaseBuilder(context.getApplicationContext(),
                    CacheDb.class, "cache")
                    .addMigrations(MIGRATION_2_3) //TODO 每次修改了版本后，要进行升级
                    .build();
        }
        return sCacheDb;
    }

}
