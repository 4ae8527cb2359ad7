/*
 * Holds a bindable "download all" flag for the cache list and passes clean, pause and resume-all
 * requests to one registered listener. Setting the flag notifies data binding through the
 * generated downloadAll id. Each of the three actions is silently dropped while no listener is
 * set, so setCacheActionListener must run before the view can trigger them.
 */
package com.evveno.coschoolbase.domain.cache.entity;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.evveno.coschoolbase.BR;

/**
 * 缓存列表控制信息
 */
public class CacheCtrl extends BaseObservable {

    private boolean downloadAll;

    @Bindable
    public boolean isDownloadAll() {
        return downloadAll;
    }

    public void setDownloadAll(boolean downloadAll) {
        this.downloadAll = downloadAll;
        notifyPropertyChanged(BR.downloadAll);
    }

    /**
     * Only one listener is kept; setting another replaces it, and setting null turns every action
     * into a no-op.
     */
    private CacheActionListener mCacheActionListener;

    public void cleanAll(){
        if (mCacheActionListener!=null) {
            mCacheActionListener.onCleanAll();
        }
    }

    public void pauseAll(){
        if (mCacheActionListener!=null) {
            mCacheActionListener.onPauseAll();
        }
    }

    public void resumeAll(){
        if (mCacheActionListener!=null) {
            mCacheActionListener.onResumeAll();
        }
    }

    public void setCacheActionListener(CacheActionListener cacheActionListener) {
        mCacheActionListener = cacheActionListener;
    }

    public interface CacheActionListener {
        void onCleanAll();

        void onPauseAll();

        void onResumeAll();
    }
}
