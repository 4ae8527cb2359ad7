/*
 * Keeps a login token and an integer sp_id in the "spUtils" preferences file. Writes go through
 * the base class editor, so they join an open transaction or apply at once, while reads go
 * straight to the stored preferences.
 */
package com.evveno.coschoolbase.domain.datasource.repository.daos;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用属性仓库
 */

public class AppSpDao extends SharedPreferencesDao {

    public AppSpDao() {
        super();
    }

    public AppSpDao(Context context) {
        super(context);
    }

    /**
     * 记录token
     *
     * @param tokenStr token
     */
    public void putTokenStr(String tokenStr) {
        SharedPreferences.Editor edit = obtainEditor();
        edit.putString("key_token", tokenStr);
        applyIfNotInTransaction(edit);
    }

    /**
     * 获取tokenStr
     *
     * @return token串
     */
    public String getTokenStr() {
        // A token that was never stored, or was removed, comes back as an empty string rather than
        // null.
        return getSharedPreferences().getString("key_token", "");
    }

    /**
     * 记录学校id
     *
     * @param spId id
     */
    public void putSpId(int spId) {
        final SharedPreferences.Editor edit = obtainEditor();
        edit.putInt("sp_id", spId);
        applyIfNotInTransaction(edit);
    }

    /**
     * 清理token
     */
    public void deleteTokenStrSpId() {
        SharedPreferences.Editor edit = obtainEditor();
        // Both keys are removed on one editor, so they are applied together.
        edit.remove("key_token").remove("sp_id");
        applyIfNotInTransaction(edit);
    }

    /**
     * 获取学校id
     *
     * @return id，默认-1
     */
    public int getSpId() {
        // Returns -1 when nothing is stored, including right after deleteTokenStrSpId.
        return getSharedPreferences().getInt("sp_id", -1);
    }

    @Override
    String acquireSpName() {
        // Name of the preferences file that every getter and setter here uses.
        return "spUtils";
    }


}
