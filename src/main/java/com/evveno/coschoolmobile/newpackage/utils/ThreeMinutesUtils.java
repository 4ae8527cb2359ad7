/*
 * Formats times as 24-hour HH:mm text and tells whether more than three minutes separate two
 * millisecond timestamps.
 */
package com.evveno.coschoolmobile.newpackage.utils;

import java.text.SimpleDateFormat;

public class ThreeMinutesUtils {

    public static SimpleDateFormat simpleDateFormat=new SimpleDateFormat("HH:mm");

    /**
     * 将给定时间格式化为小时分钟
    * */
    public static String getTimeHHmmss(long time){
        return simpleDateFormat.format(time);
    }

    /**
     * 获取当前小时分钟时间
     * */
    public static String getTime(){
        return simpleDateFormat.format(System.currentTimeMillis());
    }

    /**
     * 是否超过三分钟
     * @param currentTime 当前时间
     * @param recentTime 最近一次回答发言时间
     */
    public static boolean isPastThreeMinute(long currentTime,long recentTime){
        boolean pastThreeMinutes=false;
        // Requires strictly more than 180000 ms, so a gap of exactly three minutes gives false,
        // and a recentTime later than currentTime also gives false.
        if(currentTime-recentTime>1000*60*3)
            pastThreeMinutes=true;
        return pastThreeMinutes;
    }
}
