/*
 * Read-only data for an order detail screen: course display fields, the ordering account, times
 * and amounts kept as server text, and the remaining time to pay. Most fields are private with
 * getters. coursePrice and whiteListFlag are public fields read directly.
 */
package com.evveno.coschoolbase.vo;

/**
 * 订单详情
 */
public class CourseOrderDetailVo {
    /**
     * 课程封面
     */
    private String attachUrl;

    /**
     * 课程名称
     */
    private String courseName;

    /**
     * 课程分类
     */
    private String categoryPathName;

    /**
     * 下单账号
     */
    private String mobile;

    /**
     * 开始时间
     */
    private String startTime;

    /**
     * 结束时间
     */
    private String endTime;

    /**
     * 更新时间
     */
    private String reviseTime;

    /**
     * 应付金额
     */
    private String amount;

    /**
     * 课程原价
     */
    public String coursePrice;

    /**
     * 是否白名单用户(免费)
     */
    public boolean whiteListFlag;

    /**
     * 剩余支付时间(毫秒)
     */
    private long remainDate;

    public String getAttachUrl() {
        return attachUrl;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCategoryPathName() {
        return categoryPathName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getReviseTime() {
        return reviseTime;
    }

    public String getAmount() {
        return amount;
    }

    public long getRemainDate() {
        // Milliseconds left to pay, held as a long so large values do not overflow.
        return remainDate;
    }
}
