/*
 * Room DAO for the download cache. Queries return a user's unfinished or finished items and
 * per-course groups, while updates and deletes address cacheitem rows by userNo and attachId, and
 * attach rows additionally by sort. Every query names a userNo, and cacheitem rows count as
 * finished when state is 8. The cacheitem and attach tables are separate, so deleting an item
 * leaves its attach rows until one of the attach deletes is also called.
 */
package com.evveno.coschoolbase.domain.cache.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.evveno.coschoolbase.domain.cache.entity.CacheItem;
import com.evveno.coschoolbase.vo.Attach;
import com.evveno.coschoolbase.vo.CacheGroup;

import java.util.List;

/**
 * 缓存数据库操作。
 */
@Dao
public interface CacheDao {
    /**
     * 查询全部未完成的缓存记录
     */
    @Query("select * from cacheitem where state<>8 and userNo=:userNo")
    List<CacheItem> caches(String userNo);

    /**
     * 查询某课程中缓存完成的记录
     */
    @Query("select * from cacheitem where state==8 and userNo=:userNo and courseId=:courseId order by periodId asc, attachId asc")
    List<CacheItem> cachedItems(String userNo, int courseId);

    /**
     * 查询全部课程组，返回切换对应的id,name和图片地址。
     */
    @Query("select cacheitem.courseId as courseId, cacheitem.courseName as courseName, cacheitem.courseAlbum as courseAlbum," +
            " min(addTime) as minAddTime from cacheitem where state==8 and userNo=:userNo group by " +
            "courseId, courseName, courseAlbum order by min(addTime) ")
    List<CacheGroup> cacheGroup(String userNo); // 还是按照添加记录时间来排序吧，方便查看新下载的

    /**
     * 查询指定附件的缓存完成记录
     */
    @Query("select * from cacheitem where state==8 and userNo=:userNo and attachId=:attachId")
    CacheItem find(String userNo, int attachId);

    /**
     * 插入一个缓存条目和它的子项目
     */
    @Insert
    void insert(CacheItem cacheItem, List<Attach> attachList);

    /**
     * 更新CacheItem
     */
    @Update
    void updateCache(CacheItem item);


    @Update
    void updateAttach(Attach attach);
    /**
     * 更新CacheItem的进度
     */
    @Query("update cacheitem set progress=:progress where userNo=:userNo and attachId=:attachId")
    void updateProgress(String userNo, int attachId, long progress);

    /**
     * 更新attach的进度
     */
    @Query("update `attach` set progress=:progress where userNo=:userNo and attachId=:attachId and sort=:sort")
    void updateAttachProgress(String userNo, int attachId, int sort, long progress);

    /**
     * 更新CacheItem下载状态
     */
    @Query("update cacheitem set state=:state where userNo=:userNo and attachId=:attachId")
    void updateState(String userNo, int attachId, int state);

    /**
     * 插入一个附文件项
     */
    @Insert
    void insertAttach(Attach attach);

    /**
     * 删除缓存,具体是那种类型的，还需在代码里面进行判断
     */
    @Delete
    void delete(CacheItem cacheItem);

    /**
     * 删除缓存，只删除CacheItem
     */
    @Query("delete from cacheitem where userNo=:userNo and attachId=:attachId")
    void delete(String userNo, int attachId);

    /**
     * Removes every attach row of the attachment whatever its sort; the cacheitem row is removed
     * separately by delete(userNo, attachId).
     */
    @Query("delete from `attach` where userNo=:userNo and attachId=:attachId")
    void deleteAttach(String userNo, int attachId);

    /**
     * 批量删除多个id的附件
     */
    @Query("delete from `attach` where userNo=:userNo and attachId IN (:attachIds)")
    void deleteAttaches(String userNo, int[] attachIds);

    /**
     * Deletes by primary key only, so just the one attach row with the same userNo, attachId and
     * sort goes.
     */
    @Delete
    void deleteAttach(Attach attach);

    /**
     * 批量删除缓存项目，只删除CacheItem
     */
    @Query("delete from cacheitem where userNo=:userNo and attachId in (:attachIds)")
    void delete(String userNo, int[] attachIds);

    /**
     * 查询缓存项目的所有附件
     */
    @Query("select * from `attach` where userNo=:userNo and attachId=:attachId order by sort")
    List<Attach> attaches(String userNo, int attachId);
}
