/*
 * Represents one entry in the user's order list and decides which action buttons to show from the
 * order state and the course's publishState. isPending and isRebuy split the five states.
 * showPositiveOp and showCancelOp combine them with isArchived.
 */
package com.evveno.coschoolbase.vo;

/**
 * 我的订单
 */
public class Order {
    /**
     * 订单号
     */
    private String orderNumber;

    /**
     * 课程Id
     */
    private int courseId;

    /**
     * 课程名称
     */
    private String courseName;

    /**
     * 课程封面
     */
    private String courseCoverUrl;

    /**
     * 订单金额
     */
    private float amount;

    /**
     * 下单时间 yyyy-MM-dd HH:mm:ss
     */
    private String createTime;

    /**
     * 订单状态 READY / PROCESSING / SUCCESSFUL / CLOSED / CANCELLED
     */
    private String state;

    /**
     * 下单来源 APP_ANDROID / APP_IOS / WEB
     */
    private String orderSource;

    /**
     * 课程的发布状态，ARCHIVED为已下架
     */
    private String publishState;

    public String getOrderNumber() {
        return orderNumber;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseCoverUrl() {
        return courseCoverUrl;
    }

    public float getAmount() {
        return amount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getState() {
        return state;
    }

    /**
     * 课程是否已下架
     */
    public boolean isArchived() {
        return "ARCHIVED".equals(publishState);
    }

    /**
     * 是否在iOS上下的单
     */
    public boolean isFromIos() {
        // A null orderSource gives false.
        return "APP_IOS".equals(orderSource);
    }

    /**
     * 是否待支付
     */
    private boolean isPending() {
        // READY and PROCESSING both count as awaiting payment. SUCCESSFUL is neither pending nor
        // rebuyable, so it gets no buttons.
        return "READY".equals(state) || "PROCESSING".equals(state);
    }

    /**
     * 关闭或取消的订单可以重新购买
     */
    public boolean isRebuy() {
        return "CLOSED".equals(state) || "CANCELLED".equals(state);
    }

    /**
     * 显示支付/重新购买按钮：课程未下架，订单待支付或可重新购买
     */
    public boolean showPositiveOp() {
        // An archived course hides the pay or rebuy button even for a pending order. For example,
        // state READY with publishState ARCHIVED gives false here, while showCancelOp still gives
        // true.
        return !isArchived() && (isPending() || isRebuy());
    }

    /**
     * 显示取消订单按钮：订单待支付
     */
    public boolean showCancelOp() {
        return isPending();
    }
}
