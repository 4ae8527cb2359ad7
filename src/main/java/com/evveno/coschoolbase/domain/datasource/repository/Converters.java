/*
 * Room type converters that store a Date as its epoch milliseconds and read it back, mapping null
 * to null both ways so nullable columns stay null.
 */
package com.evveno.coschoolbase.domain.datasource.repository;

import android.arch.persistence.room.TypeConverter;

import java.util.Date;

/**
 * Room的类型转换：Date以毫秒数保存
 */
public class Converters {

    @TypeConverter
    public static Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value);
    }

    @TypeConverter
    public static Long dateToTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
