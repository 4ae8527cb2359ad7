/*
 * Adds an int attachment position and a string state to the course, period, unit and attachment
 * ids it inherits from PeriodAttachPrs. Every field is read and written through plain getters and
 * setters.
 */
package com.evveno.coschoolbase.domain.datasource.api.requestbody;

/**
 * 更新附件位置的请求实体
 */

public class AttachPosUpdatePrs extends PeriodAttachPrs {

    /**
     * 附件位置
     */
    private int attachOffset;

    /**
     * 展示状态
     */
    private String state;

    public int getAttachOffset() {
        return attachOffset;
    }

    public void setAttachOffset(int attachOffset) {
        this.attachOffset = attachOffset;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
