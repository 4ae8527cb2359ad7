// Stand-in for com.alberio.wsrtcsdk.utils.network.TimeUtil of the WSRTC SDK (not served): the age of
// a time stamp written in a given pattern.
package com.alberio.wsrtcsdk.utils.network;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class TimeUtil {

    /**
     * Whole days from the stamp until now, e.g. "20170628_141820" with "yyyyMMdd_HHmmss" read a
     * week later gives 7. A stamp that does not parse counts as infinitely old (Long.MAX_VALUE).
     */
    public static long elapsedSince(String stamp, String pattern) {
        try {
            Date date = new SimpleDateFormat(pattern, Locale.getDefault()).parse(stamp);
            return TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - date.getTime());
        } catch (ParseException | NullPointerException e) {
            return Long.MAX_VALUE;
        }
    }
}
