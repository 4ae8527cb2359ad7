// Stand-in for com.renvavan.mediaplayer.sdk.lib.cache.LocalCacheManager of the CNC media player SDK
// (not served): sets up the player's local cache folder. The stand-in player decodes and downloads
// nothing, so the folder stays empty.
package com.renvavan.mediaplayer.sdk.lib.cache;

import android.content.Context;

import java.io.File;

public class LocalCacheManager {
    private static LocalCacheManager sSingleton;

    private File mCacheDir;

    public static synchronized LocalCacheManager getSingleton() {
        if (sSingleton == null) {
            sSingleton = new LocalCacheManager();
        }
        return sSingleton;
    }

    /**
     * Makes the cache folder under the app's cache folder; later calls keep the first folder.
     */
    public synchronized void newInstance(Context context) {
        if (mCacheDir == null) {
            File dir = new File(context.getApplicationContext().getCacheDir(), "cnc_media_cache");
            if (dir.exists() || dir.mkdirs()) {
                mCacheDir = dir;
            }
        }
    }
}
