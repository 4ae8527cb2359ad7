/*
 * Declares Room operations on the searchhistory table, all scoped by username, with Converters
 * mapping Date fields. SearchHistoryDao_Impl shows how each call binds its arguments and runs
 * inside a transaction.
 */
package com.evveno.coschoolbase.domain.datasource.repository.daos;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.TypeConverters;
import android.arch.persistence.room.Update;

import com.evveno.coschoolbase.domain.datasource.repository.Converters;
import com.evveno.coschoolbase.vo.SearchHistory;

import java.util.List;

/**
 * 搜索历史
 */
@Dao
@TypeConverters(Converters.class)
public interface SearchHistoryDao {

    /**
     * 插入搜索条目
     * @param searchHistory 搜索关键字
     * @return id
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(SearchHistory searchHistory);

    /**
     * 删除搜索条目
     * @param searchHistory 搜索条目
     */
    @Delete
    void delete(SearchHistory... searchHistory);

    /**
     * Matches the row by keyword and username, so in effect only updateTime changes. A call that
     * matches no row changes nothing and raises no error.
     */
    @Update
    void update(SearchHistory searchHistory);

    /**
     * Removes every row of one user. A null username matches no row, because comparing with NULL
     * in SQL never yields true.
     */
    @Query("delete from searchhistory where username == :username")
    void deleteAll(String username);

    /**
     * 按更新时间降序查找前二十个
     * @param  username 用户名
     * @return 二十个搜索历史
     */
    @Query("select * from searchhistory "
            + "where username == :username "
            + "order by updateTime desc "
            + "limit 0,20")
    List<SearchHistory> find(String  username);
}
