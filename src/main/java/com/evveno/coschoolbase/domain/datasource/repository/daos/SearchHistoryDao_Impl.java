/*
 * Implements SearchHistoryDao on a RoomDatabase. The constructor builds one adapter or shared
 * statement per write operation, each pairing its SQL with a bind method that maps SearchHistory
 * fields to positional parameters. Each write method runs between beginTransaction and
 * endTransaction, so a throw before setTransactionSuccessful rolls it back. find binds the
 * username, reads a cursor and rebuilds SearchHistory objects, with updateTime converted between
 * Date and Long by Converters.
 */
package com.evveno.coschoolbase.domain.datasource.repository.daos;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.evveno.coschoolbase.domain.datasource.repository.Converters;
import com.evveno.coschoolbase.vo.SearchHistory;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public class SearchHistoryDao_Impl implements SearchHistoryDao {
  // Every adapter and statement runs against this database, and every transaction is opened on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfSearchHistory;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSearchHistory;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfSearchHistory;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SearchHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchHistory = new EntityInsertionAdapter<SearchHistory>(__db) {
      @Override
      public String createQuery() {
        // On a unique-key conflict the old row is replaced. The column order username, keyword,
        // updateTime matches bind indices 1 to 3.
        return "INSERT OR REPLACE INTO `SearchHistory`(`username`,`keyword`,`updateTime`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHistory value) {
        // Each nullable field gets an explicit NULL bind rather than a bindString call with null.
        if (value.username == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.username);
        }
        if (value.keyword == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.keyword);
        }
        final Long _tmp;
        // The Date is turned into a Long. A null result is stored as NULL.
        _tmp = Converters.dateToTimestamp(value.updateTime);
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
      }
    };
    this.__deletionAdapterOfSearchHistory = new EntityDeletionOrUpdateAdapter<SearchHistory>(__db) {
      @Override
      public String createQuery() {
        // A row is identified only by keyword and username. Any other field of the passed object
        // is ignored.
        return "DELETE FROM `SearchHistory` WHERE `keyword` = ? AND `username` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHistory value) {
        if (value.keyword == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.keyword);
        }
        if (value.username == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.username);
        }
      }
    };
    this.__updateAdapterOfSearchHistory = new EntityDeletionOrUpdateAdapter<SearchHistory>(__db) {
      @Override
      public String createQuery() {
        // Parameters 1 to 3 carry the new values and 4 to 5 the key, taken from the same object.
        // For example, (alice, "math", t2) sets updateTime to t2 on the alice/"math" row. A
        // constraint violation aborts the statement.
        return "UPDATE OR ABORT `SearchHistory` SET `username` = ?,`keyword` = ?,`updateTime` = ? WHERE `keyword` = ? AND `username` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHistory value) {
        if (value.username == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.username);
        }
        if (value.keyword == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.keyword);
        }
        final Long _tmp;
        _tmp = Converters.dateToTimestamp(value.updateTime);
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        // The key is bound a second time for the WHERE clause.
        if (value.keyword == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.keyword);
        }
        if (value.username == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.username);
        }
      }
    };
    // One compiled statement is reused by every deleteAll call through acquire and release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from searchhistory where username == ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(SearchHistory searchHistory) {
    // endTransaction in finally commits only if setTransactionSuccessful ran, and otherwise rolls
    // back.
    __db.beginTransaction();
    try {
      // Returns the row id of the inserted or replacing row.
      long _result = __insertionAdapterOfSearchHistory.insertAndReturnId(searchHistory);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(SearchHistory... searchHistory) {
    __db.beginTransaction();
    try {
      // Deletes each element in the same transaction. An empty array deletes nothing.
      __deletionAdapterOfSearchHistory.handleMultiple(searchHistory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(SearchHistory searchHistory) {
    __db.beginTransaction();
    try {
      __updateAdapterOfSearchHistory.handle(searchHistory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(String username) {
    // The statement is acquired before the transaction and released in finally, even when the
    // delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (username == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, username);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<SearchHistory> find(String username) {
    final String _sql = "select * from searchhistory where username == ? order by updateTime desc limit 0,20";
    // Reserves one argument slot, which the finally block releases.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    // The read runs outside any transaction.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up once before the loop. A missing column throws.
      final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
      final int _cursorIndexOfKeyword = _cursor.getColumnIndexOrThrow("keyword");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      // The LIMIT 0,20 in the SQL caps the list at 20 items, newest updateTime first.
      final List<SearchHistory> _result = new ArrayList<SearchHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchHistory _item;
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        final String _tmpKeyword;
        _tmpKeyword = _cursor.getString(_cursorIndexOfKeyword);
        // The constructor takes only username and keyword, so updateTime is assigned afterwards.
        _item = new SearchHistory(_tmpUsername,_tmpKeyword);
        final Date _tmpUpdateTime;
        final Long _tmp;
        // A stored NULL stays null instead of being read as a number.
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        _tmpUpdateTime = Converters.fromTimestamp(_tmp);
        _item.updateTime = _tmpUpdateTime;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
