/*
 * Event carrying a clicked period entry, its unit id and two flags.
 */
package com.evveno.coschoolmobile.newpackage.event;

import com.evveno.coschoolbase.vo.CourseDetailVo;

/**
 * Describe:两个事件详情点击事件
 *
 */

public class ClickDetailEvent {

    public CourseDetailVo.UnitListEntity.PeriodListEntity periodListEntity;
    /**
     * A boxed Long, so it can be null; isLive and isCompleted default to false.
     */
    public Long unitId;
    public boolean isLive;
    public boolean isCompleted;

}
