/*
 * Installs CmsEngine from a ContentProvider's onCreate. Android creates declared providers while
 * the application process starts, so the engine is set up without any explicit call from app code.
 * Every data method is an inert stub. Queries, inserts and types return null, and deletes and
 * updates report zero rows.
 */
package com.evveno.cms.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.evveno.cms.core.CmsEngine;

/**
 * 在应用启动时安装 CmsEngine
 */

public class CmsInitProvider extends ContentProvider {
    public static final String TAG = "CMS_LOGGER";
    @Override
    public boolean onCreate() {
        // getContext supplies the context this provider is attached to, which is what install
        // receives.
        CmsEngine.install(this.getContext());
        return false;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        // No data is exposed, so no row is ever deleted.
        return 0;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        return null;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }
}
