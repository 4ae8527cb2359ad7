/*
 * Holds the course, period and unit ids for a live class configuration. All three are ints, given
 * together in the constructor and changeable one by one through setters.
 */
package com.evveno.coschoolbase.domain.datasource.api.requestbody;

/**
 * 直播课堂配置信息的请求实体
 */

public class LiveClsConfigRequest {

    /**
     * 课程id
     */
    private int courseId;

    /**
     * 环节id
     */
    private int periodId;

    /**
     * 单元id
     */
    private int unitId;

    /**
     * The order is courseId, periodId, unitId; all three are ints, so a swapped call still
     * compiles.
     */
    public LiveClsConfigRequest(int courseId, int periodId, int unitId) {
        this.courseId = courseId;
        this.periodId = periodId;
        this.unitId = unitId;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getPeriodId() {
        return periodId;
    }

    public void setPeriodId(int periodId) {
        this.periodId = periodId;
    }

    public int getUnitId() {
        return unitId;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }
}
