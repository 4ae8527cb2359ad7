// Stand-in for com.renvavan.mediaplayer.sdk.lib.cache.LocalCacheManager of the CNC media player SDK
// (not served): sets up the player's local cache. The stand-in player decodes and downloads
// nothing, so there is nothing to cache.
package com.renvavan.mediaplayer.sdk.lib.cache;

import android.content.Context;

public class LocalCacheManager {
    private static final LocalCacheManager sSingleton = new LocalCacheManager();

    public static LocalCacheManager getSingleton() {
        return sSingleton;
    }

    public void newInstance(Context context) {
    }
}
