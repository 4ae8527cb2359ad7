/*
 * Room entity storing one searched keyword per user, keyed by the keyword and username pair, with
 * its Date field persisted through the Converters type converters.
 */
package com.evveno.coschoolbase.vo;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.TypeConverters;
import android.support.annotation.NonNull;

import com.evveno.coschoolbase.domain.datasource.repository.Converters;

import java.util.Date;

/**
 * 搜索历史关键字
 */
@Entity(primaryKeys = {"keyword", "username"})
@TypeConverters(Converters.class)
public class SearchHistory {
    @NonNull
    public String username;
    @NonNull
    public String keyword;
    public Date updateTime;

    public SearchHistory(String username, String keyword) {
        this.username = username;
        this.keyword = keyword;
        // Stamps the current time at construction.
        updateTime = new Date();
    }
}
