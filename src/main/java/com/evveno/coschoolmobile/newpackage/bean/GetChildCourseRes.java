/*
 * Response listing child courses, with the list starting empty. Each entry carries its display
 * state, schedule, progress counts, publisher, category data, and list and sale prices as ints.
 */
package com.evveno.coschoolmobile.newpackage.bean;

import java.util.ArrayList;
import java.util.List;

public class GetChildCourseRes {


    /**
     * 开课状态是分单元开课还是一起开课
     * COURSE_PACKAGE 套餐课程
     * TERMINAL 套餐中的课程
     * COURSE_GUEST 精品课程
     * MICRO_CLASS 微课程
     */

    public String status;
    public String message;
    /**
     * Initialised to an empty list, so callers can iterate it without a null check.
     */
    public List<ResultBean> result = new ArrayList<>();

    public static class ResultBean {
        public boolean allowShow; // 是否允许查看课时
        public String state; //课程状态 可播放/不可播放 与出使状态互斥  对于父课程，
        public String periodState; // 出使状态，预约中/下载中/下载完成/播放中/回放/已结束  对于父课程，用于显示状态
        public String startTime;
        public int courseId;
        public String endTime;
        public int pastPeriod; // 已结束的课时  对于父课程，用于显示进度
        public String courseName;
        /**
         * Paired with pastPeriod to show progress; for example, pastPeriod 3 and totalPeriod 10
         * reads as 3 of 10 periods ended.
         */
        public int totalPeriod; // 对于父课程，用于显示进度
        public String publishUser;
        public int publishId;
        public String attachUrl;
        public String categoryPath;
        public String categoryPathName;
        public String courseCategoryType;
        public String courseType;
        public String currency;
        /**
         * Both prices are ints here, unlike the String price fields in the course detail response.
         */
        public int tagPrice; // 定价
        public int price; // 实际价格
    }
}
