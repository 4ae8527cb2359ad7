/*
 * Holds four int ids: attachment, course, period and unit. There is no constructor with arguments,
 * so each id stays 0 until its setter runs. AttachPosUpdatePrs inherits all four.
 */
package com.evveno.coschoolbase.domain.datasource.api.requestbody;

/**
 * 环节附件请求实体
 */

public class PeriodAttachPrs {

    /**
     * 附件id
     */
    private int attachId;

    /**
     * 课程id
     */
    private int courseId;

    /**
     * 环节id
     */
    private int periodId;

    /**
     * Like the others, read and written only through its getter and setter.
     */
    private int unitId;

    public int getAttachId() {
        return attachId;
    }

    public void setAttachId(int attachId) {
        this.attachId = attachId;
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
