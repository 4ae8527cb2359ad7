/*
 * Room database declaration holding one table for SearchHistory.
 */
package com.evveno.coschoolbase.domain.datasource.repository;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

import com.evveno.coschoolbase.domain.datasource.repository.daos.SearchHistoryDao;
import com.evveno.coschoolbase.vo.SearchHistory;

/**
 * Changing SearchHistory's columns requires raising version and giving Room a migration, or
 * opening the database fails. exportSchema false means no schema file is written at build time.
 */
@Database(entities = SearchHistory.class, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    /**
     * Room generates the implementation of this accessor.
     */
    public abstract SearchHistoryDao searchHistoryDao();

}
