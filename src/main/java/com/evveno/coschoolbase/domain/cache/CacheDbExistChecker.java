/*
 * Looks up, when run, whether a finished record already exists for the item's user and attachment,
 * and reports the result to the given Handler as a message whose what is one of the two constants
 * below.
 */
package com.evveno.coschoolbase.domain.cache;

import android.os.Handler;

import com.evveno.coschoolbase.domain.cache.dao.CacheDao;
import com.evveno.coschoolbase.domain.cache.entity.CacheItem;
import com.evveno.coschoolbase.util.Cog;

import java.util.Objects;

/**
 * 检测是否存在下载记录任务
 */
public class CacheDbExistChecker implements Runnable {

    public static final int EXIST = 1;
    public static final int NOT_EXIST = 0;

    private static final String TAG = "CacheDbExistChecker";

    private CacheDao mCacheDao;
    private Handler mHandler;
    private CacheItem mCacheItem;

    public CacheDbExistChecker(CacheDao cacheDao, Handler handler, CacheItem cacheItem) {
        mCacheDao = cacheDao;
        mHandler = handler;
        mCacheItem = cacheItem;
    }

    @Override
    public void run() {
        Cog.d(TAG, "@@@add:checkAlreadyFinished " + mCacheItem.getAttachId());
        // find only matches rows in state 8 with the same userNo and attachId, so a row in any
        // other state yields null here.
        CacheItem oldItem = mCacheDao.find(mCacheItem.getUserNo(), mCacheItem.getAttachId());
        if (oldItem != null) { // 已经下载完成不需要
            // A match sends NOT_EXIST with no object, while no match sends EXIST carrying the
            // item.
            mHandler.obtainMessage(NOT_EXIST).sendToTarget();
        } else {
            mHandler.obtainMessage(EXIST, mCacheItem).sendToTarget();
        }
        Cog.d(TAG, "@@@add:check " + mCacheItem.getAttachId());
    }

    /**
     * Equality uses only the item, so two checkers built for equal items compare equal whatever
     * DAO or Handler they hold.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CacheDbExistChecker that = (CacheDbExistChecker) o;
        return Objects.equals(mCacheItem, that.mCacheItem);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mCacheItem);
    }
}
