/*
 * Response listing class groups, starting as an empty list.
 */
package com.evveno.coschoolmobile.newpackage.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取班级列表
 */
public class GetClassListRes {

    public String status;
    public String message;
    public List<ResultBean> result = new ArrayList<>();

    public static class ResultBean {
        /**
         * Returns the group name, so any view that renders entries with toString shows it; this
         * yields null if the name is unset.
         */
        @Override
        public String toString() {
            return groupName;
        }

        public Long groupId;
        public String groupName;
    }
}
