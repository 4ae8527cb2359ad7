/*
 * Response holding a status, a message and a list of period entries. The list starts empty rather
 * than null, so callers can iterate it even when the server omits it.
 */
package com.evveno.coschoolmobile.newpackage.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取课程列表的课时和用户权限
 */
public class AccessCoursePeriodRes implements Serializable {

    public String status;
    public String message;
    public List<ResultBean> result = new ArrayList<>();

    public static class ResultBean implements Serializable {

        public String state; // 结束了与下载中互斥 可播放/不可播放互斥
        public String startTime;
        public int courseId;
        public String name;
        public int unitId;
        public int id;
        /**
         * Boxed Long, so it stays null when a period has no examination, unlike the int ids beside
         * it.
         */
        public Long examinationId;
        public String classType;// 直播还是录播
        public String periodType;
        public int posNo;
        public String learnState = ""; // 用于显示课时播放进度

        /**
         * Returns the period name, so any view that renders an entry with toString shows its name;
         * this yields null when name is unset.
         */
        @Override
        public String toString() {
            return name;
        }
    }
}
