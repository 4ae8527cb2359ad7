/*
 * Static helpers for binding expressions that turn dates and numbers into strings. start2End
 * formats each present date as yyyy.MM.dd and joins them with a hyphen.
 */
package com.evveno.coschoolbase.domain.binding;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BindingUtils {

    private static SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());

    /**
     * 由两个日期组成的时间段
     * @param start 开始时间
     * @param end 结束时间
     * @return 时间段字符串
     */
    public static String start2End(Date start, Date end) {
        // Both null gives an empty string. With one null the hyphen stays on the side of the
        // missing date, so a lone end date gives "-" followed by that date.
        if (start == null && end == null) {
            return "";
        } else if (start == null) {
            return "-" + sDateFormat.format(end);
        } else if (end == null){
            return sDateFormat.format(start) + "-";
        } else {
            return sDateFormat.format(start) + "-" + sDateFormat.format(end);
        }
    }

    public static String int2Str(int n) {
        return String.valueOf(n);
    }

    public static String float2Str(float f) {
        return String.valueOf(f);
    }

}
