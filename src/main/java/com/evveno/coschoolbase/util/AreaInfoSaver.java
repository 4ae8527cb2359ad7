/*
 * Reads the user's saved province and city ids back from a private preferences file and returns
 * them as a pair.
 */
package com.evveno.coschoolbase.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.util.Pair;
import android.text.TextUtils;

/**
 * 用户所在地区的保存
 */
public class AreaInfoSaver {

    private static final String SP_NAME = "areaInfo";
    private static final String KEY_PROVINCE_ID = "provinceId";
    private static final String KEY_CITY_ID = "cityId";

    /**
     * @return 保存的省id和市id，没有保存时返回 null
     */
    public static Pair<String, String> restore(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String provinceId = sp.getString(KEY_PROVINCE_ID, null);
        // An absent or empty province id counts as nothing saved. The city id is not checked, so
        // the pair's second value may be null.
        if (TextUtils.isEmpty(provinceId)) {
            return null;
        }
        return Pair.create(provinceId, sp.getString(KEY_CITY_ID, null));
    }
}
