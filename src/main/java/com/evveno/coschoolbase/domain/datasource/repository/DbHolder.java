/*
 * Lazily builds one process-wide Room database named "coschool.db" and hands it out through getDb.
 */
package com.evveno.coschoolbase.domain.datasource.repository;

import android.arch.persistence.room.Room;
import android.content.Context;

public class DbHolder {

    private AppDatabase mDb;

    public DbHolder(Context context) {
        // Uses the application context so the database holds no reference to the Activity or
        // Service that first asked for it.
        mDb = Room.databaseBuilder(context.getApplicationContext(),
                AppDatabase.class, "coschool.db").build();
    }

    /**
     * volatile so that, with the double check in getDb, a thread never sees a half-built holder.
     * Only the first caller's context is ever used.
     */
    public static volatile DbHolder sInstance;

    public static AppDatabase getDb(Context context) {
        if (sInstance == null) {
            synchronized (DbHolder.class) {
                if (sInstance == null) {
                    sInstance = new DbHolder(context);
                }
            }
        }
        return sInstance.mDb;
    }

}
