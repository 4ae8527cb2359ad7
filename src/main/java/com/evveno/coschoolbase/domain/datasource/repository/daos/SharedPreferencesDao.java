/*
 * Base for preference-file stores. Subclasses name their file through acquireSpName and write
 * through obtainEditor and applyIfNotInTransaction. Between beginTransaction and endTransaction
 * every write shares mEditor and is applied once at the end. Outside a transaction, each write
 * gets its own editor and is applied immediately. endTransaction must follow beginTransaction.
 */
package com.evveno.coschoolbase.domain.datasource.repository.daos;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.evveno.coschoolbase.domain.BaseApp;

/**
 * SharedPreferences封装类
 */

public abstract class SharedPreferencesDao {
    /**
     * 用于获取SharedPreferences的上下文
     */
    protected Context mContext;
    /**
     * 事务的编辑器，不使用事务的话，为null
     */
    protected SharedPreferences.Editor mEditor;

    public SharedPreferencesDao() {
        this.mContext = BaseApp.get();
    }

    public SharedPreferencesDao(@NonNull Context context) {
        // Keeps the application context, not the passed one.
        this.mContext = context.getApplicationContext();
    }

    /**
     * 获取SharedPreferences名
     *
     * @return 名字
     */
    abstract String acquireSpName();

    protected SharedPreferences.Editor createEditor() {
        // Returns a new editor on every call.
        return getSharedPreferences().edit();
    }

    protected SharedPreferences getSharedPreferences() {
        return mContext.getSharedPreferences(acquireSpName(), Context.MODE_PRIVATE);
    }

    /**
     * 开始事务
     */
    @SuppressLint("CommitPrefEdits")
    public void beginTransaction() {
        // Calling this again mid-transaction replaces the editor and drops its unapplied changes.
        mEditor = createEditor();
    }

    /**
     * 提交事务
     */
    public void endTransaction() {
        // With no prior beginTransaction, mEditor is null and this throws. apply persists
        // asynchronously.
        mEditor.apply();
        mEditor = null;
    }

    /**
     * 是否处于事务中
     *
     * @return 是否处于事务中
     */
    public boolean isInTransaction() {
        // Transaction state is nothing more than whether mEditor is set.
        return mEditor != null;
    }

    /**
     * 获取一个可用的编辑器
     * 当处于事务中，获取事务的编辑器
     * 不处于事务中，获取新的编辑器
     *
     * @return 编辑器
     */
    protected SharedPreferences.Editor obtainEditor() {
        return isInTransaction() ? mEditor : createEditor();
    }

    /**
     * 如果没有开始事务，提交更改
     *
     * @param edit 编辑器
     */
    protected void applyIfNotInTransaction(SharedPreferences.Editor edit) {
        // Inside a transaction, the change waits for endTransaction.
        if (!isInTransaction()) {
            edit.apply();
        }
    }
}
