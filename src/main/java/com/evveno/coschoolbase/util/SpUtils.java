package com.evveno.coschoolbase.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.evveno.coschoolbase.domain.datasource.repository.daos.AppSpDao;

/**
 * SharedPreferences 工具。
 * <p>
 * 不带文件名的读写都在默认文件 "spUtils" 中，与 AppSpDao 和 utilcode 的 SPUtils.getInstance()
 * 是同一个文件，所以新登录流程用 SPUtils 保存的 "sp_id"、"username" 等在这里也能读到。
 * 用户信息在 UserInfoDao 写的 "userInfo" 文件中。
 */
public class SpUtils {

    /**
     * 默认文件名
     */
    private static final String SP_NAME = "spUtils";

    /**
     * 用户信息文件名，与 UserInfoDao 相同
     */
    private static final String USER_INFO = "userInfo";

    /**
     * 分享进入的课程id
     */
    private static final String KEY_SHARED_COURSE_ID = "courseId";

    private static SharedPreferences sp(Context context, String spName) {
        return context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    /**
     * 用户信息：userNumber、username、mugshot、userId(int)
     */
    public static SharedPreferences userInfo(Context context) {
        return sp(context, USER_INFO);
    }

    public static SharedPreferences.Editor userInfoEdit(Context context) {
        return userInfo(context).edit();
    }

    /**
     * @return 没有保存时返回 ""
     */
    public static String getString(Context context, String key) {
        return getString(context, SP_NAME, key);
    }

    /**
     * 从指定文件读取
     * @return 没有保存时返回 ""
     */
    public static String getString(Context context, String spName, String key) {
        return sp(context, spName).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        putString(context, SP_NAME, key, value);
    }

    /**
     * 写入指定文件
     */
    public static void putString(Context context, String spName, String key, String value) {
        sp(context, spName).edit().putString(key, value).apply();
    }

    /**
     * @return 没有保存时返回 -1
     */
    public static int getInt(Context context, String key) {
        return sp(context, SP_NAME).getInt(key, -1);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context, SP_NAME).edit().putInt(key, value).apply();
    }

    /**
     * @return 没有保存时返回 false
     */
    public static boolean getBoolean(Context context, String key) {
        return sp(context, SP_NAME).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context, SP_NAME).edit().putBoolean(key, value).apply();
    }

    /**
     * 保存当前平台id。AppSpDao 写在默认文件的 "sp_id" 中，getInt(context, "sp_id") 读回；
     * 它是打开分享课程时判断登录的依据。
     */
    public static void putSpId(Context context, int spId) {
        new AppSpDao(context).putSpId(spId);
    }

    /**
     * 保存分享进入的课程id，登录后打开
     */
    public static void putSharedCourseId(Context context, String courseId) {
        putString(context, KEY_SHARED_COURSE_ID, courseId);
    }

    /**
     * @return 没有时返回 ""
     */
    public static String getSharedCourseId(Context context) {
        return getString(context, KEY_SHARED_COURSE_ID);
    }

    public static void cleanSharedCourseId(Context context) {
        sp(context, SP_NAME).edit().remove(KEY_SHARED_COURSE_ID).apply();
    }

    /**
     * 清除登录保存的信息：AppSpDao 的 token 和平台id（新登录流程也存在这两个键里）、用户信息文件，
     * 以及新登录流程保存在默认文件中的用户字段。上次登录的账号（registerName、"ACCOUNT" 文件）保留，用于回填。
     */
    public static void clearUserLoginInfo(Context context) {
        new AppSpDao(context).deleteTokenStrSpId();
        userInfoEdit(context).clear().apply();
        sp(context, SP_NAME).edit()
                .remove("userId")
                .remove("userNumber")
                .remove("username")
                .remove("email")
                .apply();
    }
}
