/*
 * Keeps login user fields in the "userInfo" preferences file and mirrors userId and username into
 * the SPUtils default store. Writes to its own file follow the base class transaction rules, but
 * the SPUtils writes take effect at once, even inside a transaction. delete clears the four fields
 * here and the two mirrored keys.
 */
package com.evveno.coschoolbase.domain.datasource.repository.daos;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.blankj.utilcode.util.SPUtils;

public class UserInfoDao extends SharedPreferencesDao {

    private static final String USER_INFO = "userInfo";

    public UserInfoDao() {
        super();
    }

    public UserInfoDao(@NonNull Context context) {
        super(context);
    }

    /**
     * 记录用户信息
     *
     * @param userNumber 登录用户名
     * @param username   用户名
     * @param mugshot    头像
     * @param userId     用户id
     */
    public void save(String userNumber, String username, String mugshot, int userId) {
        SharedPreferences.Editor edit = obtainEditor();
        // All four fields go on one editor, so they are applied together.
        edit.putString("userNumber", userNumber)
                .putString("username", username)
                .putString("mugshot", mugshot)
                .putInt("userId", userId);
        applyIfNotInTransaction(edit);
        // The live screens read the user from utilcode's default store, where the new login keeps it.
        SPUtils.getInstance().put("userId", (long) userId);
        // SPUtils stores userId as a long, while this DAO's own file stores it as an int.
        SPUtils.getInstance().put("username", username);
    }

    /**
     * 删除记录的用户信息
     */
    public void delete() {
        SharedPreferences.Editor edit = obtainEditor();
        edit.remove("userNumber").remove("username").remove("mugshot").remove("userId");
        applyIfNotInTransaction(edit);
        // Inside a transaction these removals happen before endTransaction applies the removals
        // from this file.
        SPUtils.getInstance().remove("userId");
        SPUtils.getInstance().remove("username");
    }

    /**
     * 记录用户名
     *
     * @param name 用户名
     */
    public void saveUserName(String name) {
        SharedPreferences.Editor edit = obtainEditor();
        edit.putString("username", name);
        applyIfNotInTransaction(edit);
        // Mirrors the new name so both stores agree.
        SPUtils.getInstance().put("username", name);
    }

    @Override
    String acquireSpName() {
        // File name read by getSharedPreferences in the base class.
        return USER_INFO;
    }
}
