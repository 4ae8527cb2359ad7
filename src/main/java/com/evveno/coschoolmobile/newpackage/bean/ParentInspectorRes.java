package com.evveno.coschoolmobile.newpackage.bean;

import java.util.List;

/**
 * 线上线下详情解析类
 *
 */
public class ParentInspectorRes {

    /**
     * result : [
            {
                "classDuration": "24分钟",
                "endTime": "15:30",
                "handUpTimes": 9,
                "liveClassId": 315958,
                "liveClassState": "课程结束",
                "online": true,
                "onlineDuration": "0",
                "periodId": "3f6d728c-a395-4670-8c36-c9063fd3d498",
                "periodName": "单课-思想政治中考复习——启航轮船",
                "periodNameAlias": "",
                "questionTimes": 0,
                "serious": "信息无",
                "seriousDuration": "0",
                "shouldSignTimes": "1",
                "signTimes": "1",
                "startTime": "15:06",
                "state": "3",
                "testAccuracy": "0"
            }
        ]
     * message :
     * status :
     */

    public String message="";
    /**
     * This defaults to an empty string, as does status, so a new instance never holds null here.
     */
    public String status="";
    /**
     * This has no default and stays null until assigned, so check it before iterating.
     */
    public List<ResultBean> result;

    public static class ResultBean {
        /**
         * classDuration : 24分钟
         * endTime : 15:30
         * handUpTimes : 9
         * liveClassId : 315958
         * liveClassState : 课程结束
         * online : true
         * onlineDuration : 0
         * periodId : 3f6d728c-a395-4670-8c36-c9063fd3d498
         * periodName : 单课-思想政治中考复习——启航轮船
         * periodNameAlias :
         * questionTimes : 0
         * serious : 信息无
         * seriousDuration : 0
         * shouldSignTimes : 1
         * signTimes : 1
         * startTime : 15:06
         * state : 3
         * testAccuracy : 0
         */

        public String classDuration="";
        public String endTime="";
        /**
         * This holds text although the sample shows the number 9, so parse it before counting with
         * it.
         */
        public String handUpTimes="";
        /**
         * This is an int, so it reads 0 when it is never set.
         */
        public int liveClassId;
        public String liveClassState="";
        /**
         * This defaults to false on a new instance.
         */
        public boolean online;
        public String onlineDuration="";
        public String periodId="";
        public String periodName="";
        public String periodNameAlias="";
        public String questionTimes="";
        public String serious="";
        public String seriousDuration="";
        public String shouldSignTimes="";
        public String signTimes="";
        public String startTime="";
        public String state="";
        public String testAccuracy="";

    }
}
