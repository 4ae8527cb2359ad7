/*
 * Room database implementation holding the single SearchHistory table. createOpenHelper builds the
 * SQLite open helper, whose delegate creates, drops and validates that table and records the
 * schema identity hash; onCreate runs for a new file, and onOpen runs on every open, storing the
 * connection and starting invalidation tracking before the user callbacks run. clearAllTables
 * empties the table in a transaction and then compacts the file, while searchHistoryDao lazily
 * builds one shared DAO bound to this database.
 */
package com.evveno.coschoolbase.domain.datasource.repository;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.evveno.coschoolbase.domain.datasource.repository.daos.SearchHistoryDao;
import com.evveno.coschoolbase.domain.datasource.repository.daos.SearchHistoryDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public class AppDatabase_Impl extends AppDatabase {
  /**
   * volatile so that the double-checked lazy initialisation in searchHistoryDao hands other
   * threads a fully constructed DAO.
   */
  private volatile SearchHistoryDao _searchHistoryDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The version and hash strings given here must stay in step with the table created below and
    // with AppDatabase's version.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      // IF NOT EXISTS makes a repeated run of these statements harmless.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Primary key (keyword, username) keeps one row per keyword per user; the REPLACE insert
        // of SearchHistoryDao_Impl refreshes its updateTime.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SearchHistory` (`username` TEXT NOT NULL, `keyword` TEXT NOT NULL, `updateTime` INTEGER, PRIMARY KEY(`keyword`, `username`))");
        // room_master_table holds the schema identity hash, which Room compares on later opens to
        // catch a schema change that came without a migration.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single hash row instead of adding a new one on each run.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"c2ab2f3828b2a4acb3f5fbc300e8e1c4\")");
      }

      // Only SearchHistory is dropped; room_master_table stays, and its row is overwritten by the
      // INSERT OR REPLACE if the tables are created again.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `SearchHistory`");
      }

      // Forwards the creation event to each callback registered on the database builder, in order;
      // a null list means none were added.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Storing the connection first means the tracker set-up and the callbacks below already
        // see it as the current database.
        mDatabase = _db;
        // Prepares change tracking for SearchHistory, the table named in
        // createInvalidationTracker.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Checks after a migration that the table matches this schema exactly, throwing on any
      // difference rather than letting the app run on a wrong layout.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // These expected columns must mirror the CREATE TABLE above; the last argument is the
        // position in the primary key, 0 meaning not part of it.
        final HashMap<String, TableInfo.Column> _columnsSearchHistory = new HashMap<String, TableInfo.Column>(3);
        // keyword has position 1 and username position 2, matching the order in PRIMARY
        // KEY(keyword, username).
        _columnsSearchHistory.put("username", new TableInfo.Column("username", "TEXT", true, 2));
        _columnsSearchHistory.put("keyword", new TableInfo.Column("keyword", "TEXT", true, 1));
        _columnsSearchHistory.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchHistory = new TableInfo("SearchHistory", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
        // Reads the columns, foreign keys and indices that the open database actually has.
        final TableInfo _existingSearchHistory = TableInfo.read(_db, "SearchHistory");
        // Columns are compared by name, type, NOT NULL and primary-key position, so, for example,
        // a keyword column without NOT NULL makes the two differ.
        if (! _infoSearchHistory.equals(_existingSearchHistory)) {
          throw new IllegalStateException("Migration didn't properly handle SearchHistory(com.evveno.coschoolbase.vo.SearchHistory).\n"
                  + " Expected:\n" + _infoSearchHistory + "\n"
                  + " Found:\n" + _existingSearchHistory);
        }
      }
    }, "c2ab2f3828b2a4acb3f5fbc300e8e1c4", "0d50a325b4563db830178ff429737842");
    // Binds the configured file name and the callback above into the helper configuration; a null
    // name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper factory comes from the builder configuration, so the SQLite implementation can be
    // swapped without changing this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only SearchHistory is watched, so observers hear about changes to that one table.
    return new InvalidationTracker(this, "SearchHistory");
  }

  /**
   * Empties SearchHistory without dropping it, so the schema and its stored hash stay as they are.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in a transaction; if it throws, setTransactionSuccessful is skipped and
      // endTransaction in finally rolls it back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `SearchHistory`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, so it follows even a failed delete; the FULL checkpoint moves
      // write-ahead-log content into the main file before compaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so compaction is skipped while an outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public SearchHistoryDao searchHistoryDao() {
    // The unlocked check serves the common case where the DAO already exists without taking the
    // lock.
    if (_searchHistoryDao != null) {
      return _searchHistoryDao;
    } else {
      synchronized(this) {
        // The second check inside the lock stops two threads that both saw null from each building
        // their own DAO.
        if(_searchHistoryDao == null) {
          _searchHistoryDao = new SearchHistoryDao_Impl(this);
        }
        return _searchHistoryDao;
      }
    }
  }
}
