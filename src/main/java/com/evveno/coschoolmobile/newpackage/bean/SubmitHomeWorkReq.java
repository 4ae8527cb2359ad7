/*
 * Homework submission body holding the course, period, unit and work ids, the time spent, and one
 * WorkBean per answered item.
 */
package com.evveno.coschoolmobile.newpackage.bean;

import java.util.List;

/**
 * 提交作业请求实体
 *
 */

public class SubmitHomeWorkReq {

    /**
     * courseId : 0
     * periodId : 0
     * timeConsuming : 0
     * unitId : 0
     * workId : 0
     * workitemResultList : [{"selection":"","workItemId":0}]
     */

    public Long courseId;
    /**
     * These boxed Long fields stay null until set, unlike the int ids of SubmitReq.
     */
    public Long periodId;
    public Long timeConsuming;
    public Long unitId;
    public Long workId;
    public List<WorkBean> workitemResultList;

    /**
     * One answer: the work item id and its selection string.
     */
    public static class WorkBean {
        /**
         * selection :
         * workItemId : 0
         */
        public String selection;
        public Long workItemId;
    }
}
