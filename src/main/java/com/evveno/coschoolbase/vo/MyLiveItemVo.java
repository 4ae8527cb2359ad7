/*
 * Describes one course entry in a user's live-course list: identity, display data, price,
 * registration, period counts, times and a state string. Besides plain accessors, three read-only
 * helpers derive values from state: isClosed, isStateReady and getStateStr. Each compares state
 * case-sensitively against the exact uppercase values READY, ONGOING or END. Null or any other
 * value matches none of them.
 */
package com.evveno.coschoolbase.vo;

import java.util.Date;

public class MyLiveItemVo {

    /**
     * 课程ID
     */
    private int courseId;

    /**
     * 课程名称
     */
    private String courseName;

    /**
     * 课程封面url
     */
    private String attachUrl;

    /**
     * 课程价格
     */
    private String price;

    /**
     * 课程价格标记
     */
    private String currency;

    /**
     * 是否已报名
     */
    private int courseRegister;

    /**
     * 课程章节状态
     */
    private String periodState;

    /**
     * 状态 READY / ONGOING / END
     */
    private String state;

    /**
     * 主讲名称(老师)
     */
    private String teacherName;

    /**
     * 开始时间
     */
    private Date startTime;

    /**
     * 结束时间
     */
    private Date endTime;

    /**
     * 总章节数
     */
    private int totalPeriod;

    /**
     * 已完成章节数
     */
    private int pastPeriod;

    /**
     * 修改时间
     */
    private Date reviseTime;

    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * 机构名称
     */
    private String orgName;

    /**
     * 课程分类
     */
    private String categoryPathName;

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getAttachUrl() {
        return attachUrl;
    }

    public void setAttachUrl(String attachUrl) {
        this.attachUrl = attachUrl;
    }

    /**
     * Price is kept as a string, so any arithmetic needs parsing by the caller; the currency mark
     * is held separately in currency.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * Stored as an int rather than a boolean; this class does not interpret its values.
     */
    public int getCourseRegister() {
        return courseRegister;
    }

    public void setCourseRegister(int courseRegister) {
        this.courseRegister = courseRegister;
    }

    public String getPeriodState() {
        return periodState;
    }

    public void setPeriodState(String periodState) {
        this.periodState = periodState;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public Date getReviseTime() {
        return reviseTime;
    }

    public void setReviseTime(Date reviseTime) {
        this.reviseTime = reviseTime;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public int getTotalPeriod() {
        return totalPeriod;
    }

    public void setTotalPeriod(int totalPeriod) {
        this.totalPeriod = totalPeriod;
    }

    /**
     * pastPeriod and totalPeriod are independent ints; nothing here keeps pastPeriod within
     * totalPeriod or derives a progress value from them.
     */
    public int getPastPeriod() {
        return pastPeriod;
    }

    public void setPastPeriod(int pastPeriod) {
        this.pastPeriod = pastPeriod;
    }

    public String getCategoryPathName() {
        return categoryPathName;
    }

    public void setCategoryPathName(String categoryPathName) {
        this.categoryPathName = categoryPathName;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    /**
     * Calling equals on the literal means a null state returns false instead of throwing; "end" in
     * lowercase also returns false. Because it has the is-prefix getter form, bean-based
     * serializers may report a read-only closed property alongside the fields.
     */
    public boolean isClosed() {
        return "END".equals(state);
    }

    /**
     * Maps the state to a bracketed display label: for example, ONGOING gives [进行中] and END gives
     * [已结束]. A state outside the three known values falls out of the switch and returns the empty
     * string.
     */
    public String getStateStr() {
        // Checked before the switch because switching on a null String throws
        // NullPointerException.
        if (state == null) {
            return "";
        }
        switch (state) {
            case "ONGOING":
                return "[进行中]";
            case "END":
                return "[已结束]";
            case "READY":
                return "[未开始]";
        }
        return "";
    }

    /**
     * Returns true only for the exact string READY; null and any other value give false.
     */
    public boolean isStateReady() {
        return "READY".equals(state);
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
