package com.evveno.coschoolmobile.newpackage.bean;

import java.io.Serializable;

/**
 * 获取课程发布者发布的课堂和用户角色
 */

public class GetClassRoleSettingRes implements Serializable {

    /**
     * result has no default value and stays null until it is set.
     */
    public ResultBean result;
    public String message;
    public String status;

    public static class ResultBean {

        public String periodState; // 状态可用于老师检测答题结果，用于课中和课后
        public int liveclassId;
        public String classState; //课中课后互斥  上课中--WORKING  下课了--END
        public String token;
        /**
         * userName defaults to an empty string. teacherName and the other strings stay null until
         * they are set.
         */
        public String userName = "";
        public String classRole;//TEACHER--老师 STUDENT--学生 ASSISTANT--助教
        public int linkId;
        /**
         * Defaults to false.
         */
        public boolean commented; // 是否评价过老师
        public int teacherLinkId; // 老师id 有值
        public String teacherName; // 老师名字，有值

        public int accessId;// 老师课程id
        public int teacherId;// 老师id
        public int envCode; // 环境code 用于与服务器连接
    }
}
