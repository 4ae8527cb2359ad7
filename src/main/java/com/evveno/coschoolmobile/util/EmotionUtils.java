/*
 * Static table from bracketed emoticon names such as "[花]" to mipmap ids, filled once when the
 * class loads. getImgByName looks up one name, and getEmojiMap hands out the same map.
 */
package com.evveno.coschoolmobile.util;

import android.util.ArrayMap;

import com.evveno.coschoolmobile.R;

import java.util.LinkedHashMap;

/**
 * 表情工具类
 */
public class EmotionUtils {
    public static final int EMOTION_CLASSIC_TYPE = 0x0001;
    public static ArrayMap<String, Integer> EMPTY_MAP = new ArrayMap<>();
    /**
     * A LinkedHashMap keeps insertion order, so iterating it yields the emoticons in the order
     * they are put below.
     */
    public static LinkedHashMap<String,Integer> EMOTION_CLASSIC_MAP=new LinkedHashMap<>();
    static {
        EMOTION_CLASSIC_MAP.put("[鼓掌]", R.mipmap.gz);
        EMOTION_CLASSIC_MAP.put("[憨笑]", R.mipmap.hanxiao);
        EMOTION_CLASSIC_MAP.put("[调皮]", R.mipmap.tiaopi);
        EMOTION_CLASSIC_MAP.put("[可爱]", R.mipmap.keai);
        EMOTION_CLASSIC_MAP.put("[花]", R.mipmap.hua);
        EMOTION_CLASSIC_MAP.put("[思考]", R.mipmap.sikao);
        EMOTION_CLASSIC_MAP.put("[ok]", R.mipmap.ok);
        EMOTION_CLASSIC_MAP.put("[ye]", R.mipmap.ye);
        EMOTION_CLASSIC_MAP.put("[点赞]", R.mipmap.dz);
        EMOTION_CLASSIC_MAP.put("[心]", R.mipmap.xin);
        EMOTION_CLASSIC_MAP.put("[再见]", R.mipmap.zaijian);
        EMOTION_CLASSIC_MAP.put("[赞]", R.mipmap.zan);

    }
    public static int getImgByName(String str) {
        Integer integer = EMOTION_CLASSIC_MAP.get(str);
        // Unknown names, including null, give -1 instead of an id.
        if (integer == null) {
            return -1;
        } else
            return integer;
    }
    /**
     * Returns the live map, so a caller's changes also affect getImgByName.
     */
    public static LinkedHashMap<String,Integer> getEmojiMap(){
        return EMOTION_CLASSIC_MAP;
    }
}
