/*
 * Read-only holder of a period's id and its class type, both exposed through getters with no
 * setters.
 */
package com.evveno.coschoolbase.vo;

/**
 * 课时的进入信息
 */
public class PeriodAccessInfo {
    /**
     * 课时Id
     */
    private int id;

    /**
     * 上课方式，VIDEO为单视频直播
     */
    private String classType;

    public int getId() {
        return id;
    }

    public String getClassType() {
        return classType;
    }
}
