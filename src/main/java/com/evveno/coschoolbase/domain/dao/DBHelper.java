/*
 * Opens the on-device SQLite database named database_course at version 1. The first time the
 * database is created, it builds the four cache tables whose CREATE statements CourseMainDao
 * holds. getInstance shares one helper across its callers.
 */
package com.evveno.coschoolbase.domain.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Database Helper.
 */
public class DBHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "database_course";

    private static final int DATABASE_VERSION = 1;

    private static volatile DBHelper mInstance;

    /**
     * Keeps the first context it receives; CourseMainDao passes the application context.
     */
    public static DBHelper getInstance(Context context) {
        if (mInstance == null) {
            synchronized (DBHelper.class) {
                if (mInstance == null) {
                    mInstance = new DBHelper(context);
                }
            }
        }
        return mInstance;
    }

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CourseMainDao.CREATE_TABLE_BANNER);
        db.execSQL(CourseMainDao.CREATE_TABLE_LIVE_RECENT);
        db.execSQL(CourseMainDao.CREATE_TABLE_RECORD_HOT);
        db.execSQL(CourseMainDao.CREATE_TABLE_INSTITUTE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
