/*
 * A plain holder whose public fields are set directly. result starts as an empty list, so a newly
 * built object can be iterated without a null check.
 */
package com.evveno.coschoolmobile.newpackage.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播课讨论区的历史消息(分页)
 */
public class GetNextDiscussRes {

    /**
     * message : success
     * result : [{"index":0,"userId":0,"userName":"","classUserRole":"","msg":"","msgId":""}]
     * status : 000000000
     */

    public String message;
    public String status;
    public List<ResultBean> result = new ArrayList<>();

    /**
     * 一条消息。index是下一页请求用的游标，0表示没有更多
     */
    public static class ResultBean {
        /**
         * Integer rather than int, so it can hold null as well as a number.
         */
        public Integer index;
        public long userId;
        public String userName;
        /**
         * TEACHER / ASSISTANT / CLASS_ADMIN / STUDENT
         */
        public String classUserRole;
        public String msg;
        public String msgId;

        /**
         * The only accessor; the other fields are read directly.
         */
        public String getClassUserRole() {
            return classUserRole;
        }
    }
}
