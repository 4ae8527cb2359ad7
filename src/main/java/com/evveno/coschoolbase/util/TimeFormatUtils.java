/*
 * Cuts the hours-and-minutes part out of a date-time text.
 */
package com.evveno.coschoolbase.util;

import android.text.TextUtils;

/**
 * 时间文本格式化
 */
public class TimeFormatUtils {

    /**
     * 取时间文本中的时和分，例如 "2020-02-27 15:30:00" 得到 "15:30"
     * @return 为空时返回 ""
     */
    public static String getMinite(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        int space = time.indexOf(' ');
        // Without a space the whole text is the clock part, so "9:05" stays "9:05" and a longer
        // text is cut to five characters.
        String clock = space < 0 ? time : time.substring(space + 1);
        return clock.length() > 5 ? clock.substring(0, 5) : clock;
    }
}
