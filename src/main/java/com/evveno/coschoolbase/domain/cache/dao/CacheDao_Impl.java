/*
 * Stores download-cache records in two SQLite tables through Room. CacheItem rows are keyed by
 * userNo and attachId and carry an optional embedded AttachInfo spread over thirteen columns;
 * Attach rows add sort to that key. The constructor defines every insert, delete and update
 * statement once against the shared RoomDatabase. Entity methods pass whole objects to those
 * adapters, while single-field methods bind values into reusable shared statements. Every write
 * runs in its own transaction that commits only if the statement returns, so an exception rolls it
 * back. Reads take a pooled query, map cursor rows to new objects, and close the cursor and
 * release the query in finally.
 */
package com.evveno.coschoolbase.domain.cache.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;

import com.evveno.coschoolbase.domain.cache.entity.CacheItem;
import com.evveno.coschoolbase.vo.Attach;
import com.evveno.coschoolbase.vo.AttachInfo;
import com.evveno.coschoolbase.vo.CacheGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Every adapter and shared statement is tied to the database passed to the constructor and is
 * reused on every call, so one instance serves the whole life of that database.
 */
@SuppressWarnings("unchecked")
public class CacheDao_Impl implements CacheDao {
  /**
   * The single database that all adapters, shared statements and queries run against; each write
   * method begins and ends its transaction here.
   */
  private final RoomDatabase __db;

  /**
   * Used only by insert(CacheItem, List); it writes the scalar columns and the flattened
   * AttachInfo columns in one INSERT.
   */
  private final EntityInsertionAdapter __insertionAdapterOfCacheItem;

  /**
   * Used by insert(CacheItem, List) for lists and by insertAttach for single parts.
   */
  private final EntityInsertionAdapter __insertionAdapterOfAttach;

  /**
   * Reads only userNo and attachId from the object passed in, so the item's other fields need not
   * match the stored row.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfCacheItem;

  /**
   * Matches on the full three-part key, so it removes exactly one part.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfAttach;

  /**
   * Rewrites every column of the row found by the object's own userNo and attachId.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfCacheItem;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfAttach;

  /**
   * Each shared statement hands out one compiled statement through acquire and takes it back
   * through release. A caller that skips release leaves it marked in use, so later acquires
   * compile fresh copies.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateProgress;

  private final SharedSQLiteStatement __preparedStmtOfUpdateState;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAttachProgress;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAttach;

  /**
   * Only stores the database and defines SQL text; each statement is compiled on first use, not
   * here.
   */
  public CacheDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCacheItem = new EntityInsertionAdapter<CacheItem>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT makes a constraint conflict, such as a duplicate unique key, throw
        // instead of replacing or skipping the row, which lets the enclosing transaction roll
        // back. Placeholders 1–21 follow the column list, and bind must fill them in exactly that
        // order.
        return "INSERT OR ABORT INTO `CacheItem`(`userNo`,`attachId`,`name`,`state`,`progress`,`totalSize`,`thumbUrl`,`addTime`,`endTime`,`courseId`,`courseName`,`courseAlbum`,`periodId`,`periodName`,`periodSort`,`unitId`,`unitName`,`unitSort`,`contentFormat`,`duration`,`size`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CacheItem value) {
        // A null Java string must go through bindNull because Android's bindString rejects null
        // with an exception. The same pattern guards every nullable text column below.
        if (value.getUserNo() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserNo());
        }
        stmt.bindLong(2, value.getAttachId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        stmt.bindLong(4, value.getState());
        stmt.bindLong(5, value.getProgress());
        stmt.bindLong(6, value.getTotalSize());
        if (value.getThumbUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getThumbUrl());
        }
        stmt.bindLong(8, value.getAddTime());
        // The getter is read once so that the null check and all thirteen binds use the same
        // AttachInfo object.
        final AttachInfo _tmpAttachInfo = value.getAttachInfo();
        if (_tmpAttachInfo != null) {
          if (_tmpAttachInfo.getEndTime() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpAttachInfo.getEndTime());
          }
          stmt.bindLong(10, _tmpAttachInfo.getCourseId());
          if (_tmpAttachInfo.getCourseName() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpAttachInfo.getCourseName());
          }
          if (_tmpAttachInfo.getCourseAlbum() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpAttachInfo.getCourseAlbum());
          }
          stmt.bindLong(13, _tmpAttachInfo.getPeriodId());
          if (_tmpAttachInfo.getPeriodName() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpAttachInfo.getPeriodName());
          }
          stmt.bindLong(15, _tmpAttachInfo.getPeriodSort());
          stmt.bindLong(16, _tmpAttachInfo.getUnitId());
          if (_tmpAttachInfo.getUnitName() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpAttachInfo.getUnitName());
          }
          stmt.bindLong(18, _tmpAttachInfo.getUnitSort());
          if (_tmpAttachInfo.getContentFormat() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpAttachInfo.getContentFormat());
          }
          stmt.bindLong(20, _tmpAttachInfo.getDuration());
          stmt.bindLong(21, _tmpAttachInfo.getSize());
        } else {
          // With no AttachInfo, columns 9–21 are stored as NULL. The read methods turn a row whose
          // thirteen embedded columns are all NULL back into a null AttachInfo, so a null survives
          // a write and read round trip.
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
        }
      }
    };
    // Attach parts are stored separately from their CacheItem; sort tells apart the parts that
    // share one userNo and attachId.
    this.__insertionAdapterOfAttach = new EntityInsertionAdapter<Attach>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `Attach`(`userNo`,`attachId`,`sort`,`filePath`,`size`,`progress`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Attach value) {
        if (value.userNo == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.userNo);
        }
        stmt.bindLong(2, value.attachId);
        stmt.bindLong(3, value.sort);
        if (value.filePath == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.filePath);
        }
        stmt.bindLong(5, value.size);
        stmt.bindLong(6, value.progress);
      }
    };
    this.__deletionAdapterOfCacheItem = new EntityDeletionOrUpdateAdapter<CacheItem>(__db) {
      @Override
      public String createQuery() {
        // A null userNo binds NULL, and `userNo` = NULL is never true in SQL, so an item without a
        // userNo deletes nothing.
        return "DELETE FROM `CacheItem` WHERE `userNo` = ? AND `attachId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CacheItem value) {
        if (value.getUserNo() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserNo());
        }
        stmt.bindLong(2, value.getAttachId());
      }
    };
    this.__deletionAdapterOfAttach = new EntityDeletionOrUpdateAdapter<Attach>(__db) {
      @Override
      public String createQuery() {
        // All three key parts must match. For example, userNo "u", attachId 7, sort 2 removes only
        // that part, while deleteAttach(String, int) removes every sort under attach 7.
        return "DELETE FROM `Attach` WHERE `userNo` = ? AND `attachId` = ? AND `sort` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Attach value) {
        if (value.userNo == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.userNo);
        }
        stmt.bindLong(2, value.attachId);
        stmt.bindLong(3, value.sort);
      }
    };
    this.__updateAdapterOfCacheItem = new EntityDeletionOrUpdateAdapter<CacheItem>(__db) {
      @Override
      public String createQuery() {
        // SET writes all 21 columns, keys included, and WHERE uses the same object's key at
        // placeholders 22 and 23. The key columns are therefore rewritten to their current values,
        // and this adapter cannot move a row to a new key. If no row matches, nothing changes and
        // no error is raised.
        return "UPDATE OR ABORT `CacheItem` SET `userNo` = ?,`attachId` = ?,`name` = ?,`state` = ?,`progress` = ?,`totalSize` = ?,`thumbUrl` = ?,`addTime` = ?,`endTime` = ?,`courseId` = ?,`courseName` = ?,`courseAlbum` = ?,`periodId` = ?,`periodName` = ?,`periodSort` = ?,`unitId` = ?,`unitName` = ?,`unitSort` = ?,`contentFormat` = ?,`duration` = ?,`size` = ? WHERE `userNo` = ? AND `attachId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CacheItem value) {
        if (value.getUserNo() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserNo());
        }
        stmt.bindLong(2, value.getAttachId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        stmt.bindLong(4, value.getState());
        stmt.bindLong(5, value.getProgress());
        stmt.bindLong(6, value.getTotalSize());
        if (value.getThumbUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getThumbUrl());
        }
        stmt.bindLong(8, value.getAddTime());
        final AttachInfo _tmpAttachInfo = value.getAttachInfo();
        if (_tmpAttachInfo != null) {
          if (_tmpAttachInfo.getEndTime() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpAttachInfo.getEndTime());
          }
          stmt.bindLong(10, _tmpAttachInfo.getCourseId());
          if (_tmpAttachInfo.getCourseName() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpAttachInfo.getCourseName());
          }
          if (_tmpAttachInfo.getCourseAlbum() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpAttachInfo.getCourseAlbum());
          }
          stmt.bindLong(13, _tmpAttachInfo.getPeriodId());
          if (_tmpAttachInfo.getPeriodName() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpAttachInfo.getPeriodName());
          }
          stmt.bindLong(15, _tmpAttachInfo.getPeriodSort());
          stmt.bindLong(16, _tmpAttachInfo.getUnitId());
          if (_tmpAttachInfo.getUnitName() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpAttachInfo.getUnitName());
          }
          stmt.bindLong(18, _tmpAttachInfo.getUnitSort());
          if (_tmpAttachInfo.getContentFormat() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpAttachInfo.getContentFormat());
          }
          stmt.bindLong(20, _tmpAttachInfo.getDuration());
          stmt.bindLong(21, _tmpAttachInfo.getSize());
        } else {
          // Updating with a null AttachInfo clears all thirteen embedded columns to NULL, which
          // later reads map back to null.
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
        }
        // The WHERE key must be bound after the 21 SET values, because its placeholders are
        // numbered 22 and 23.
        if (value.getUserNo() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getUserNo());
        }
        stmt.bindLong(23, value.getAttachId());
      }
    };
    // Same layout as the CacheItem update: six SET values, then the three-part key for WHERE at
    // positions 7–9.
    this.__updateAdapterOfAttach = new EntityDeletionOrUpdateAdapter<Attach>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Attach` SET `userNo` = ?,`attachId` = ?,`sort` = ?,`filePath` = ?,`size` = ?,`progress` = ? WHERE `userNo` = ? AND `attachId` = ? AND `sort` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Attach value) {
        if (value.userNo == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.userNo);
        }
        stmt.bindLong(2, value.attachId);
        stmt.bindLong(3, value.sort);
        if (value.filePath == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.filePath);
        }
        stmt.bindLong(5, value.size);
        stmt.bindLong(6, value.progress);
        if (value.userNo == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.userNo);
        }
        stmt.bindLong(8, value.attachId);
        stmt.bindLong(9, value.sort);
      }
    };
    this.__preparedStmtOfUpdateProgress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite matches table names without regard to case, so cacheitem here is the same table
        // as `CacheItem` in the adapters.
        final String _query = "update cacheitem set progress=? where userNo=? and attachId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The state value written here decides which reads see the row: caches excludes state 8,
        // while cachedItems, cacheGroup and find require it.
        final String _query = "update cacheitem set state=? where userNo=? and attachId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same rows as the CacheItem deletion adapter, but the key values come from plain
        // parameters instead of an object.
        final String _query = "delete from cacheitem where userNo=? and attachId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAttachProgress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Uses all three key parts, so only one part's progress changes.
        final String _query = "update `attach` set progress=? where userNo=? and attachId=? and sort=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAttach = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no sort condition, so every part under the user and attachId is removed in one
        // statement.
        final String _query = "delete from `attach` where userNo=? and attachId=?";
        return _query;
      }
    };
  }

  /**
   * Writes the item and all its parts in one transaction. If any insert throws,
   * setTransactionSuccessful is skipped and endTransaction rolls everything back, so a failed call
   * never leaves an item without its parts. An empty list inserts only the item.
   */
  @Override
  public void insert(CacheItem item, List<Attach> attaches) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfCacheItem.insert(item);
      __insertionAdapterOfAttach.insert(attaches);
      // Android allows no further database work between this call and endTransaction, so it must
      // stay the last step inside try.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Stores a single part in its own transaction; a constraint conflict throws through INSERT OR
   * ABORT and nothing is written.
   */
  @Override
  public void insertAttach(Attach attach) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfAttach.insert(attach);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes only the CacheItem row that matches the item's key; this method does not touch the
   * Attach table.
   */
  @Override
  public void delete(CacheItem item) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfCacheItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes one part by its full key; the other parts of the same attachId stay.
   */
  @Override
  public void deleteAttach(Attach attach) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfAttach.handle(attach);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Replaces the stored row with every field of cacheItem, so fields the caller left unset
   * overwrite stored values rather than keeping them.
   */
  @Override
  public void updateCache(CacheItem cacheItem) {
    __db.beginTransaction();
    try {
      __updateAdapterOfCacheItem.handle(cacheItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Replaces one part's filePath, size and progress; the key fields only locate the row.
   */
  @Override
  public void updateAttach(Attach attach) {
    __db.beginTransaction();
    try {
      __updateAdapterOfAttach.handle(attach);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The statement is acquired before the transaction and released in finally after endTransaction,
   * so it goes back for reuse even when execution throws. Binds follow the SQL: progress at 1,
   * then userNo and attachId for the WHERE clause.
   */
  @Override
  public void updateProgress(String userNo, int attachId, long progress) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProgress.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, progress);
      _argIndex = 2;
      // A null userNo binds NULL, which no userNo= comparison matches, so the update touches no
      // row.
      if (userNo == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, userNo);
      }
      _argIndex = 3;
      _stmt.bindLong(_argIndex, attachId);
      // The affected-row count is discarded. When no row matches, the method returns normally, so
      // a caller cannot tell a missing row from a successful update.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateProgress.release(_stmt);
    }
  }

  /**
   * Same flow as updateProgress, with state bound at placeholder 1. Moving a row into or out of
   * state 8 changes which read methods return it.
   */
  @Override
  public void updateState(String userNo, int attachId, int state) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateState.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, state);
      _argIndex = 2;
      if (userNo == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, userNo);
      }
      _argIndex = 3;
      _stmt.bindLong(_argIndex, attachId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateState.release(_stmt);
    }
  }

  /**
   * Same effect as delete(CacheItem) without building an object; Attach rows for the id are left
   * in place.
   */
  @Override
  public void delete(String userNo, int attachId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (userNo == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, userNo);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, attachId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  /**
   * Binds four placeholders: progress, then the three-part key. For example, ("u", 7, 2, 500) sets
   * progress 500 on part sort 2 of attach 7 only.
   */
  @Override
  public void updateAttachProgress(String userNo, int attachId, int sort, long progress) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAttachProgress.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, progress);
      _argIndex = 2;
      if (userNo == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, userNo);
      }
      _argIndex = 3;
      _stmt.bindLong(_argIndex, attachId);
      _argIndex = 4;
      _stmt.bindLong(_argIndex, sort);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAttachProgress.release(_stmt);
    }
  }

  /**
   * Removes every part of the attach; sort is not a parameter.
   */
  @Override
  public void deleteAttach(String userNo, int attachId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAttach.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (userNo == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, userNo);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, attachId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAttach.release(_stmt);
    }
  }

  /**
   * Returns the user's rows whose state is anything but 8, in no defined order. The result is
   * always a new list, empty rather than null when nothing matches.
   */
  @Override
  public List<CacheItem> caches(String userNo) {
    final String _sql = "select * from cacheitem where state<>8 and userNo=?";
    // Takes a pooled query object sized for one argument. The release in finally returns it to the
    // pool, so it must not be used after this method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userNo);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are resolved by name once, before the loop. getColumnIndexOrThrow throws if
      // a column is missing, for example after a schema change, rather than returning -1.
      final int _cursorIndexOfUserNo = _cursor.getColumnIndexOrThrow("userNo");
      final int _cursorIndexOfAttachId = _cursor.getColumnIndexOrThrow("attachId");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
      final int _cursorIndexOfTotalSize = _cursor.getColumnIndexOrThrow("totalSize");
      final int _cursorIndexOfThumbUrl = _cursor.getColumnIndexOrThrow("thumbUrl");
      final int _cursorIndexOfAddTime = _cursor.getColumnIndexOrThrow("addTime");
      final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
      final int _cursorIndexOfCourseId = _cursor.getColumnIndexOrThrow("courseId");
      final int _cursorIndexOfCourseName = _cursor.getColumnIndexOrThrow("courseName");
      final int _cursorIndexOfCourseAlbum = _cursor.getColumnIndexOrThrow("courseAlbum");
      final int _cursorIndexOfPeriodId = _cursor.getColumnIndexOrThrow("periodId");
      final int _cursorIndexOfPeriodName = _cursor.getColumnIndexOrThrow("periodName");
      final int _cursorIndexOfPeriodSort = _cursor.getColumnIndexOrThrow("periodSort");
      final int _cursorIndexOfUnitId = _cursor.getColumnIndexOrThrow("unitId");
      final int _cursorIndexOfUnitName = _cursor.getColumnIndexOrThrow("unitName");
      final int _cursorIndexOfUnitSort = _cursor.getColumnIndexOrThrow("unitSort");
      final int _cursorIndexOfContentFormat = _cursor.getColumnIndexOrThrow("contentFormat");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      // The list is sized from the cursor's row count, which equals the number of items added
      // below.
      final List<CacheItem> _result = new ArrayList<CacheItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CacheItem _item;
        final AttachInfo _tmpAttachInfo;
        // An AttachInfo is built only when at least one of its thirteen columns is non-NULL. If
        // all are NULL, as the adapters write for a null AttachInfo, the item gets null. A row
        // with only courseId set still produces an AttachInfo whose other fields are read from
        // NULL columns.
        if (! (_cursor.isNull(_cursorIndexOfEndTime) && _cursor.isNull(_cursorIndexOfCourseId) && _cursor.isNull(_cursorIndexOfCourseName) && _cursor.isNull(_cursorIndexOfCourseAlbum) && _cursor.isNull(_cursorIndexOfPeriodId) && _cursor.isNull(_cursorIndexOfPeriodName) && _cursor.isNull(_cursorIndexOfPeriodSort) && _cursor.isNull(_cursorIndexOfUnitId) && _cursor.isNull(_cursorIndexOfUnitName) && _cursor.isNull(_cursorIndexOfUnitSort) && _cursor.isNull(_cursorIndexOfContentFormat) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfSize))) {
          _tmpAttachInfo = new AttachInfo();
          _tmpAttachInfo.setEndTime(_cursor.getString(_cursorIndexOfEndTime));
          _tmpAttachInfo.setCourseId(_cursor.getInt(_cursorIndexOfCourseId));
          _tmpAttachInfo.setCourseName(_cursor.getString(_cursorIndexOfCourseName));
          _tmpAttachInfo.setCourseAlbum(_cursor.getString(_cursorIndexOfCourseAlbum));
          _tmpAttachInfo.setPeriodId(_cursor.getInt(_cursorIndexOfPeriodId));
          _tmpAttachInfo.setPeriodName(_cursor.getString(_cursorIndexOfPeriodName));
          _tmpAttachInfo.setPeriodSort(_cursor.getInt(_cursorIndexOfPeriodSort));
          _tmpAttachInfo.setUnitId(_cursor.getInt(_cursorIndexOfUnitId));
          _tmpAttachInfo.setUnitName(_cursor.getString(_cursorIndexOfUnitName));
          _tmpAttachInfo.setUnitSort(_cursor.getInt(_cursorIndexOfUnitSort));
          _tmpAttachInfo.setContentFormat(_cursor.getString(_cursorIndexOfContentFormat));
          _tmpAttachInfo.setDuration(_cursor.getInt(_cursorIndexOfDuration));
          _tmpAttachInfo.setSize(_cursor.getLong(_cursorIndexOfSize));
        }  else  {
          _tmpAttachInfo = null;
        }
        _item = new CacheItem();
        _item.setUserNo(_cursor.getString(_cursorIndexOfUserNo));
        _item.setAttachId(_cursor.getInt(_cursorIndexOfAttachId));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setState(_cursor.getInt(_cursorIndexOfState));
        _item.setProgress(_cursor.getLong(_cursorIndexOfProgress));
        _item.setTotalSize(_cursor.getLong(_cursorIndexOfTotalSize));
        _item.setThumbUrl(_cursor.getString(_cursorIndexOfThumbUrl));
        _item.setAddTime(_cursor.getLong(_cursorIndexOfAddTime));
        // The AttachInfo is decided before the CacheItem is built, and it is set even when it is
        // null.
        _item.setAttachInfo(_tmpAttachInfo);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released whether mapping succeeds or throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Keeps the user's rows in state 8 for one courseId, ordered by periodId and then attachId. For
   * example, (period 2, attach 1), (period 1, attach 9) and (period 1, attach 3) come back as (1,
   * 3), (1, 9), (2, 1). courseId is an embedded column, so a row stored with a null AttachInfo has
   * NULL there and never matches.
   */
  @Override
  public List<CacheItem> cachedItems(String userNo, int courseId) {
    final String _sql = "select * from cacheitem where state==8 and userNo=? and courseId=? order by periodId asc, attachId asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userNo);
    }
    _argIndex = 2;
    // courseId is bound as a long at placeholder 2, after userNo at 1, following the order in the
    // SQL.
    _statement.bindLong(_argIndex, courseId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUserNo = _cursor.getColumnIndexOrThrow("userNo");
      final int _cursorIndexOfAttachId = _cursor.getColumnIndexOrThrow("attachId");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
      final int _cursorIndexOfTotalSize = _cursor.getColumnIndexOrThrow("totalSize");
      final int _cursorIndexOfThumbUrl = _cursor.getColumnIndexOrThrow("thumbUrl");
      final int _cursorIndexOfAddTime = _cursor.getColumnIndexOrThrow("addTime");
      final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
      final int _cursorIndexOfCourseId = _cursor.getColumnIndexOrThrow("courseId");
      final int _cursorIndexOfCourseName = _cursor.getColumnIndexOrThrow("courseName");
      final int _cursorIndexOfCourseAlbum = _cursor.getColumnIndexOrThrow("courseAlbum");
      final int _cursorIndexOfPeriodId = _cursor.getColumnIndexOrThrow("periodId");
      final int _cursorIndexOfPeriodName = _cursor.getColumnIndexOrThrow("periodName");
      final int _cursorIndexOfPeriodSort = _cursor.getColumnIndexOrThrow("periodSort");
      final int _cursorIndexOfUnitId = _cursor.getColumnIndexOrThrow("unitId");
      final int _cursorIndexOfUnitName = _cursor.getColumnIndexOrThrow("unitName");
      final int _cursorIndexOfUnitSort = _cursor.getColumnIndexOrThrow("unitSort");
      final int _cursorIndexOfContentFormat = _cursor.getColumnIndexOrThrow("contentFormat");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final List<CacheItem> _result = new ArrayList<CacheItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CacheItem _item;
        final AttachInfo _tmpAttachInfo;
        // Same all-NULL check as in caches, so both methods map rows to objects the same way.
        if (! (_cursor.isNull(_cursorIndexOfEndTime) && _cursor.isNull(_cursorIndexOfCourseId) && _cursor.isNull(_cursorIndexOfCourseName) && _cursor.isNull(_cursorIndexOfCourseAlbum) && _cursor.isNull(_cursorIndexOfPeriodId) && _cursor.isNull(_cursorIndexOfPeriodName) && _cursor.isNull(_cursorIndexOfPeriodSort) && _cursor.isNull(_cursorIndexOfUnitId) && _cursor.isNull(_cursorIndexOfUnitName) && _cursor.isNull(_cursorIndexOfUnitSort) && _cursor.isNull(_cursorIndexOfContentFormat) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfSize))) {
          _tmpAttachInfo = new AttachInfo();
          _tmpAttachInfo.setEndTime(_cursor.getString(_cursorIndexOfEndTime));
          _tmpAttachInfo.setCourseId(_cursor.getInt(_cursorIndexOfCourseId));
          _tmpAttachInfo.setCourseName(_cursor.getString(_cursorIndexOfCourseName));
          _tmpAttachInfo.setCourseAlbum(_cursor.getString(_cursorIndexOfCourseAlbum));
          _tmpAttachInfo.setPeriodId(_cursor.getInt(_cursorIndexOfPeriodId));
          _tmpAttachInfo.setPeriodName(_cursor.getString(_cursorIndexOfPeriodName));
          _tmpAttachInfo.setPeriodSort(_cursor.getInt(_cursorIndexOfPeriodSort));
          _tmpAttachInfo.setUnitId(_cursor.getInt(_cursorIndexOfUnitId));
          _tmpAttachInfo.setUnitName(_cursor.getString(_cursorIndexOfUnitName));
          _tmpAttachInfo.setUnitSort(_cursor.getInt(_cursorIndexOfUnitSort));
          _tmpAttachInfo.setContentFormat(_cursor.getString(_cursorIndexOfContentFormat));
          _tmpAttachInfo.setDuration(_cursor.getInt(_cursorIndexOfDuration));
          _tmpAttachInfo.setSize(_cursor.getLong(_cursorIndexOfSize));
        }  else  {
          _tmpAttachInfo = null;
        }
        _item = new CacheItem();
        _item.setUserNo(_cursor.getString(_cursorIndexOfUserNo));
        _item.setAttachId(_cursor.getInt(_cursorIndexOfAttachId));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setState(_cursor.getInt(_cursorIndexOfState));
        _item.setProgress(_cursor.getLong(_cursorIndexOfProgress));
        _item.setTotalSize(_cursor.getLong(_cursorIndexOfTotalSize));
        _item.setThumbUrl(_cursor.getString(_cursorIndexOfThumbUrl));
        _item.setAddTime(_cursor.getLong(_cursorIndexOfAddTime));
        _item.setAttachInfo(_tmpAttachInfo);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every part of one attachId in ascending sort order. Attach has no state column, so no
   * state filter applies, and the list is empty when no parts exist.
   */
  @Override
  public List<Attach> attaches(String userNo, int attachId) {
    final String _sql = "select * from `attach` where userNo=? and attachId=? order by sort";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userNo);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, attachId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUserNo = _cursor.getColumnIndexOrThrow("userNo");
      final int _cursorIndexOfAttachId = _cursor.getColumnIndexOrThrow("attachId");
      final int _cursorIndexOfSort = _cursor.getColumnIndexOrThrow("sort");
      final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("filePath");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
      final List<Attach> _result = new ArrayList<Attach>(_cursor.getCount());
      // Attach fields are assigned directly because this mapping reads and writes public fields
      // rather than setters, matching the insertion adapter.
      while (_cursor.moveToNext()) {
        final Attach _item;
        _item = new Attach();
        _item.userNo = _cursor.getString(_cursorIndexOfUserNo);
        _item.attachId = _cursor.getInt(_cursorIndexOfAttachId);
        _item.sort = _cursor.getInt(_cursorIndexOfSort);
        _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        _item.size = _cursor.getLong(_cursorIndexOfSize);
        _item.progress = _cursor.getLong(_cursorIndexOfProgress);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CacheGroup> cacheGroup(String userNo) {
    // Groups the user's state-8 rows by (courseId, courseName, courseAlbum) and keeps the earliest
    // addTime of each group, ordered by that minimum. For example, course 5 rows added at 100 and
    // 300 plus a course 9 row added at 200 give (5, 100), then (9, 200). Rows of one courseId
    // whose name or album differ form separate groups.
    final String _sql = "select cacheitem.courseId as courseId, cacheitem.courseName as courseName, cacheitem.courseAlbum as courseAlbum, min(addTime) as minAddTime from cacheitem where state==8 and userNo=? group by courseId, courseName, courseAlbum order by min(addTime) ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userNo);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCourseId = _cursor.getColumnIndexOrThrow("courseId");
      final int _cursorIndexOfCourseName = _cursor.getColumnIndexOrThrow("courseName");
      final int _cursorIndexOfCourseAlbum = _cursor.getColumnIndexOrThrow("courseAlbum");
      // minAddTime must match the alias in the SELECT; renaming only one side makes
      // getColumnIndexOrThrow throw.
      final int _cursorIndexOfMinAddTime = _cursor.getColumnIndexOrThrow("minAddTime");
      final List<CacheGroup> _result = new ArrayList<CacheGroup>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CacheGroup _item;
        _item = new CacheGroup();
        _item.setCourseId(_cursor.getInt(_cursorIndexOfCourseId));
        _item.setCourseName(_cursor.getString(_cursorIndexOfCourseName));
        _item.setCourseAlbum(_cursor.getString(_cursorIndexOfCourseAlbum));
        // Each CacheGroup gets only the four selected columns; it has no per-item data.
        _item.setMinAddTime(_cursor.getLong(_cursorIndexOfMinAddTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the row for the key only if its state is 8, otherwise null. A row in any other state
   * is not returned here, so a null result does not mean the key is absent from the table.
   */
  @Override
  public CacheItem find(String userNo, int attachId) {
    final String _sql = "select * from cacheitem where state==8 and userNo=? and attachId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userNo);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, attachId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUserNo = _cursor.getColumnIndexOrThrow("userNo");
      final int _cursorIndexOfAttachId = _cursor.getColumnIndexOrThrow("attachId");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
      final int _cursorIndexOfTotalSize = _cursor.getColumnIndexOrThrow("totalSize");
      final int _cursorIndexOfThumbUrl = _cursor.getColumnIndexOrThrow("thumbUrl");
      final int _cursorIndexOfAddTime = _cursor.getColumnIndexOrThrow("addTime");
      final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
      final int _cursorIndexOfCourseId = _cursor.getColumnIndexOrThrow("courseId");
      final int _cursorIndexOfCourseName = _cursor.getColumnIndexOrThrow("courseName");
      final int _cursorIndexOfCourseAlbum = _cursor.getColumnIndexOrThrow("courseAlbum");
      final int _cursorIndexOfPeriodId = _cursor.getColumnIndexOrThrow("periodId");
      final int _cursorIndexOfPeriodName = _cursor.getColumnIndexOrThrow("periodName");
      final int _cursorIndexOfPeriodSort = _cursor.getColumnIndexOrThrow("periodSort");
      final int _cursorIndexOfUnitId = _cursor.getColumnIndexOrThrow("unitId");
      final int _cursorIndexOfUnitName = _cursor.getColumnIndexOrThrow("unitName");
      final int _cursorIndexOfUnitSort = _cursor.getColumnIndexOrThrow("unitSort");
      final int _cursorIndexOfContentFormat = _cursor.getColumnIndexOrThrow("contentFormat");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final CacheItem _result;
      // moveToFirst is false on an empty cursor, which yields null. Only the first row is read,
      // even if several rows match.
      if(_cursor.moveToFirst()) {
        final AttachInfo _tmpAttachInfo;
        if (! (_cursor.isNull(_cursorIndexOfEndTime) && _cursor.isNull(_cursorIndexOfCourseId) && _cursor.isNull(_cursorIndexOfCourseName) && _cursor.isNull(_cursorIndexOfCourseAlbum) && _cursor.isNull(_cursorIndexOfPeriodId) && _cursor.isNull(_cursorIndexOfPeriodName) && _cursor.isNull(_cursorIndexOfPeriodSort) && _cursor.isNull(_cursorIndexOfUnitId) && _cursor.isNull(_cursorIndexOfUnitName) && _cursor.isNull(_cursorIndexOfUnitSort) && _cursor.isNull(_cursorIndexOfContentFormat) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfSize))) {
          _tmpAttachInfo = new AttachInfo();
          _tmpAttachInfo.setEndTime(_cursor.getString(_cursorIndexOfEndTime));
          _tmpAttachInfo.setCourseId(_cursor.getInt(_cursorIndexOfCourseId));
          _tmpAttachInfo.setCourseName(_cursor.getString(_cursorIndexOfCourseName));
          _tmpAttachInfo.setCourseAlbum(_cursor.getString(_cursorIndexOfCourseAlbum));
          _tmpAttachInfo.setPeriodId(_cursor.getInt(_cursorIndexOfPeriodId));
          _tmpAttachInfo.setPeriodName(_cursor.getString(_cursorIndexOfPeriodName));
          _tmpAttachInfo.setPeriodSort(_cursor.getInt(_cursorIndexOfPeriodSort));
          _tmpAttachInfo.setUnitId(_cursor.getInt(_cursorIndexOfUnitId));
          _tmpAttachInfo.setUnitName(_cursor.getString(_cursorIndexOfUnitName));
          _tmpAttachInfo.setUnitSort(_cursor.getInt(_cursorIndexOfUnitSort));
          _tmpAttachInfo.setContentFormat(_cursor.getString(_cursorIndexOfContentFormat));
          _tmpAttachInfo.setDuration(_cursor.getInt(_cursorIndexOfDuration));
          _tmpAttachInfo.setSize(_cursor.getLong(_cursorIndexOfSize));
        }  else  {
          _tmpAttachInfo = null;
        }
        // Built the same way as each item in caches, including the null AttachInfo rule.
        _result = new CacheItem();
        _result.setUserNo(_cursor.getString(_cursorIndexOfUserNo));
        _result.setAttachId(_cursor.getInt(_cursorIndexOfAttachId));
        _result.setName(_cursor.getString(_cursorIndexOfName));
        _result.setState(_cursor.getInt(_cursorIndexOfState));
        _result.setProgress(_cursor.getLong(_cursorIndexOfProgress));
        _result.setTotalSize(_cursor.getLong(_cursorIndexOfTotalSize));
        _result.setThumbUrl(_cursor.getString(_cursorIndexOfThumbUrl));
        _result.setAddTime(_cursor.getLong(_cursorIndexOfAddTime));
        _result.setAttachInfo(_tmpAttachInfo);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The SQL is built on each call because the IN list grows with the array. For attachIds {3, 4,
   * 7} the text ends "attachId in (?,?,?)", with userNo at placeholder 1 and the ids at 2, 3 and
   * 4. A null array throws NullPointerException on length before any SQL runs.
   */
  @Override
  public void delete(String userNo, int[] attachIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("delete from cacheitem where userNo=");
    _stringBuilder.append("?");
    _stringBuilder.append(" and attachId in (");
    final int _inputSize = attachIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled and bound before the transaction starts; only executeUpdateDelete
    // runs inside it.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (userNo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userNo);
    }
    _argIndex = 2;
    // Numbering starts at 2 because placeholder 1 holds userNo; each id takes the next position in
    // array order.
    for (int _item : attachIds) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes every part of each listed attachId. This runs in its own transaction, separate from
   * delete(String, int[]), so calling both for the same ids is not atomic: one can commit while
   * the other fails.
   */
  @Override
  public void deleteAttaches(String userNo, int[] attachIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("delete from `attach` where userNo=");
    _stringBuilder.append("?");
    _stringBuilder.append(" and attachId IN (");
    final int _inputSize = attachIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (userNo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userNo);
    }
    _argIndex = 2;
    // Same numbering as in delete(String, int[]): ids bind from position 2 in array order, one
    // position per id.
    for (int _item : attachIds) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
