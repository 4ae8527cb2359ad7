/*
 * Concrete CacheDb that Room instantiates. It builds the SQLite open helper whose callback
 * creates, drops, opens and validates the CacheItem and Attach tables. It also registers both
 * tables with the invalidation tracker, clears them on request, and lazily creates a single
 * CacheDao shared by all callers. The schema in createAllTables and the expected columns in
 * validateMigration must match each other and the entity classes, or opening a migrated database
 * throws.
 */
package com.evveno.coschoolbase.domain.cache.dao;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

public class CacheDb_Impl extends CacheDb {
  /**
   * Volatile so the unsynchronized first read in cacheDao sees a fully published instance.
   */
  private volatile CacheDao _cacheDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's 3 is the schema version; the strings passed at the end of this call are
    // compared with the hash stored in room_master_table to detect a schema mismatch.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Both tables use composite primary keys, (userNo, attachId) here and (userNo, attachId,
        // sort) for Attach, so each user has one cache row per attachment and one attach row per
        // sort value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CacheItem` (`userNo` TEXT NOT NULL, `attachId` INTEGER NOT NULL, `name` TEXT, `state` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `totalSize` INTEGER NOT NULL, `thumbUrl` TEXT, `addTime` INTEGER NOT NULL, `endTime` TEXT, `courseId` INTEGER, `courseName` TEXT, `courseAlbum` TEXT, `periodId` INTEGER, `periodName` TEXT, `periodSort` INTEGER, `unitId` INTEGER, `unitName` TEXT, `unitSort` INTEGER, `contentFormat` TEXT, `duration` INTEGER, `size` INTEGER, PRIMARY KEY(`userNo`, `attachId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Attach` (`userNo` TEXT NOT NULL, `attachId` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `filePath` TEXT, `size` INTEGER NOT NULL, `progress` INTEGER NOT NULL, PRIMARY KEY(`userNo`, `attachId`, `sort`))");
        // room_master_table holds a single row with id 42 recording the schema hash that Room
        // checks on later opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"4ea0e80c6a03e40dd5a6f516fcd5990e\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the two entity tables; Room calls this when it falls back to recreating the
        // schema.
        _db.execSQL("DROP TABLE IF EXISTS `CacheItem`");
        _db.execSQL("DROP TABLE IF EXISTS `Attach`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Callbacks registered on the builder run after the tables are created.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open database on the RoomDatabase before the invalidation tracker is set up
        // and the callbacks run.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Runs after a migration. Each expected column gives its name, SQL type, NOT NULL flag and
        // position in the primary key, with 0 meaning it is not part of the key.
        final HashMap<String, TableInfo.Column> _columnsCacheItem = new HashMap<String, TableInfo.Column>(21);
        _columnsCacheItem.put("userNo", new TableInfo.Column("userNo", "TEXT", true, 1));
        _columnsCacheItem.put("attachId", new TableInfo.Column("attachId", "INTEGER", true, 2));
        _columnsCacheItem.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsCacheItem.put("state", new TableInfo.Column("state", "INTEGER", true, 0));
        _columnsCacheItem.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0));
        _columnsCacheItem.put("totalSize", new TableInfo.Column("totalSize", "INTEGER", true, 0));
        _columnsCacheItem.put("thumbUrl", new TableInfo.Column("thumbUrl", "TEXT", false, 0));
        _columnsCacheItem.put("addTime", new TableInfo.Column("addTime", "INTEGER", true, 0));
        _columnsCacheItem.put("endTime", new TableInfo.Column("endTime", "TEXT", false, 0));
        // courseId and the columns after it are declared without NOT NULL, unlike the columns
        // above.
        _columnsCacheItem.put("courseId", new TableInfo.Column("courseId", "INTEGER", false, 0));
        _columnsCacheItem.put("courseName", new TableInfo.Column("courseName", "TEXT", false, 0));
        _columnsCacheItem.put("courseAlbum", new TableInfo.Column("courseAlbum", "TEXT", false, 0));
        _columnsCacheItem.put("periodId", new TableInfo.Column("periodId", "INTEGER", false, 0));
        _columnsCacheItem.put("periodName", new TableInfo.Column("periodName", "TEXT", false, 0));
        _columnsCacheItem.put("periodSort", new TableInfo.Column("periodSort", "INTEGER", false, 0));
        _columnsCacheItem.put("unitId", new TableInfo.Column("unitId", "INTEGER", false, 0));
        _columnsCacheItem.put("unitName", new TableInfo.Column("unitName", "TEXT", false, 0));
        _columnsCacheItem.put("unitSort", new TableInfo.Column("unitSort", "INTEGER", false, 0));
        _columnsCacheItem.put("contentFormat", new TableInfo.Column("contentFormat", "TEXT", false, 0));
        _columnsCacheItem.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0));
        _columnsCacheItem.put("size", new TableInfo.Column("size", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCacheItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCacheItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCacheItem = new TableInfo("CacheItem", _columnsCacheItem, _foreignKeysCacheItem, _indicesCacheItem);
        final TableInfo _existingCacheItem = TableInfo.read(_db, "CacheItem");
        // TableInfo comparison covers columns, foreign keys and indices. Any difference, such as a
        // migration that left out addTime, aborts the open with the expected and found layouts in
        // the message.
        if (! _infoCacheItem.equals(_existingCacheItem)) {
          throw new IllegalStateException("Migration didn't properly handle CacheItem(com.evveno.coschoolbase.domain.cache.entity.CacheItem).\n"
                  + " Expected:\n" + _infoCacheItem + "\n"
                  + " Found:\n" + _existingCacheItem);
        }
        final HashMap<String, TableInfo.Column> _columnsAttach = new HashMap<String, TableInfo.Column>(6);
        _columnsAttach.put("userNo", new TableInfo.Column("userNo", "TEXT", true, 1));
        _columnsAttach.put("attachId", new TableInfo.Column("attachId", "INTEGER", true, 2));
        // sort is the third key column, matching the Attach primary key (userNo, attachId, sort).
        _columnsAttach.put("sort", new TableInfo.Column("sort", "INTEGER", true, 3));
        _columnsAttach.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0));
        _columnsAttach.put("size", new TableInfo.Column("size", "INTEGER", true, 0));
        _columnsAttach.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAttach = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAttach = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAttach = new TableInfo("Attach", _columnsAttach, _foreignKeysAttach, _indicesAttach);
        final TableInfo _existingAttach = TableInfo.read(_db, "Attach");
        if (! _infoAttach.equals(_existingAttach)) {
          throw new IllegalStateException("Migration didn't properly handle Attach(com.evveno.coschoolbase.vo.Attach).\n"
                  + " Expected:\n" + _infoAttach + "\n"
                  + " Found:\n" + _existingAttach);
        }
      }
    }, "4ea0e80c6a03e40dd5a6f516fcd5990e", "606a6d4a27d2c7558ad1a7a6367bf62e");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the builder's configuration creates the helper; the database file itself is
    // opened on first use.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Queries observing CacheItem or Attach are invalidated when these tables change.
    return new InvalidationTracker(this, "CacheItem", "Attach");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `CacheItem`");
      _db.execSQL("DELETE FROM `Attach`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint and VACUUM reclaim the freed space;
      // VACUUM runs only outside a transaction because SQLite rejects it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CacheDao cacheDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the check
    // inside synchronized ensures only one CacheDao_Impl is created.
    if (_cacheDao != null) {
      return _cacheDao;
    } else {
      synchronized(this) {
        if(_cacheDao == null) {
          _cacheDao = new CacheDao_Impl(this);
        }
        return _cacheDao;
      }
    }
  }
}
