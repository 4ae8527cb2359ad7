/*
 * Holds shared constants: the status code a successful response carries, the name of the user-info
 * store, the keys for user and session values kept there, and the base URL for requests.
 */
package com.evveno.coschoolmobile.newpackage;

/**
 * 全局静态配置
 */

public final class GlobalConstants {
    /**
     * 成功的请求响应码
     */
    public static final String SUCCESS_STATUS_CODE = "000000000";

    /**
     * 用户信息保存库
     */
    public static final String USER_INFO = "spUtils";

    public static final String KEY_CLOSEFLAG = "close_flag";

    public static final String KEY_USERNAME = "username";

    public static final String KEY_MOBILE = "mobile";

    public static final String KEY_SPID = "sp_id";

    public static final String KEY_EMAIL = "email";

    public static final String KEY_ACCOUNT = "account";

    public static final String KEY_USER_ID = "userId";

    public static final String KEY_COURSEID = "courseId";

    public static final String KEY_USER_NUMBER = "userNumber";

    public static final String KEY_TOKEN = "key_token";

    public static final String KEY_IS_FIRST_OPEN = "is_first_open";

    public static final String KEY_BASE_URL = "key_base_url";

    /**
     * Not final, unlike every other member, so any code can reassign it at runtime, and readers
     * then see the latest value.
     */
    public static String sBaseUrl = "https://api.example/frontend/";

}
