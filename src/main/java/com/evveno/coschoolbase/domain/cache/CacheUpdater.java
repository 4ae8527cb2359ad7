/*
 * Writes new download progress for one attachment of a user when run. It updates both the
 * cacheitem row and the attach row at the given sort inside one transaction, so the two progress
 * values change together or not at all.
 */
package com.evveno.coschoolbase.domain.cache;

import com.evveno.coschoolbase.domain.cache.dao.CacheDao;
import com.evveno.coschoolbase.domain.cache.dao.CacheDb;
import com.evveno.coschoolbase.util.Cog;

/**
 * 更新缓存进度
 * 用udpate sql
 */
public class CacheUpdater implements Runnable {
    private static final String TAG = "CacheUpdater";
    private CacheDb mCacheDb;
    private CacheDao mCacheDao;
    private String userNo;
    private int attachId;
    private long progress;
    private int attachSort;
    private long attachProgress;
    public CacheUpdater(CacheDb cacheDb, CacheDao cacheDao, String userNo, int attachId,
                        long progress, int attachSort, long attachProgress) {
        this.mCacheDb = cacheDb;
        this.mCacheDao = cacheDao;
        this.userNo = userNo;
        this.attachId = attachId;
        this.progress = progress;
        this.attachSort = attachSort;
        this.attachProgress = attachProgress;
    }
    @Override
    public void run() {
        Cog.d(TAG, "@@@updateProgress attachId=", attachId, ",p=", progress);
        mCacheDb.beginTransaction();
        try {
            // If the database has been closed, the transaction is still ended in finally but never
            // marked successful, so nothing is committed.
            if (mCacheDb.isOpen()) {
                mCacheDao.updateProgress(userNo, attachId, progress);
                mCacheDao.updateAttachProgress(userNo, attachId, attachSort, attachProgress);
                mCacheDb.setTransactionSuccessful();
            }
        } finally {
            mCacheDb.endTransaction();
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj==null) {
            return false;
        }
        if (obj==this) {
            return true;
        }
        // Equality and hashCode ignore every progress value and compare only attachId and userNo,
        // so two updaters for the same attachment count as one entry in hash-based collections.
        if (obj instanceof CacheUpdater) {
            CacheUpdater cacheUpdater = ((CacheUpdater) obj);
            return attachId == cacheUpdater.attachId &&
                    ( (userNo == null && cacheUpdater.userNo == null) ||
                    (userNo !=null && userNo.equals(cacheUpdater.userNo)) );
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // For attachId 5 and a null userNo this gives 31 * 5 + 0 = 155.
        return 31 * attachId + (userNo == null ? 0 : userNo.hashCode());
    }
}
