/*
 * Response listing courses by id and name; result starts as an empty list.
 */
package com.evveno.coschoolmobile.newpackage.bean;

import java.util.ArrayList;
import java.util.List;

public class GetPeriodListRes {

    /**
     * message : 获取成功
     * result : [{"courseId":758087058289168640,"courseName":"数学D9（教）"},{"courseId":877486002312605696,"courseName":"数学课程（初中班）"},{"courseId":877487701831897088,"courseName":"初中数学"},{"courseId":877501332295028736,"courseName":"江苏版四年级下册数学苏教版"}]
     * status : SUCCESS
     */

    public String message;
    public String status;
    public List<ResultBean> result = new ArrayList<>();

    public static class ResultBean {
        /**
         * courseId : 758087058289168640
         * courseName : 数学D9（教）
         */

        public long courseId;
        public String courseName;
        /**
         * Returns the name alone, so a list rendered through toString shows course names; returns
         * null if courseName is unset.
         */
        @Override
        public String toString() {
            return  courseName;
        }
    }
}
