/*
 * Live-class user list. Each entry groups a user's attributes (identity, role, timing and
 * counters), the client environment (device, browser, OS, and whether audio and video are on) and
 * booleans for states such as signed in, online, hand raised and chat allowed. Only attributes is
 * created up front; environment and states start null, so code reading them must check first.
 * result starts as an empty list.
 */
package com.evveno.coschoolmobile.newpackage.bean;

import java.util.ArrayList;
import java.util.List;

public class GetUserListRes {

    /**
     * message : 查看点到用户列表
     * result : [{"attributes":{"userId":"","speakerTime":0,"activeDuration":0,"inactiveDuration":1,"signinTimes":0,"loginTime":"2018-11-22 22:06:31","handupTimes":0,"linkId":0,"rtmAccount":"","classUserRole":"","userName":"","userRole":"teacher"},"environment":{"device":"Desktop","browser":"Chrome (68.0.3440.106)","video":false,"os":"Windows (10)","osVersion":"8.16.0","audio":false,"videoRate":0,"appVersion":"8.16.0"},"states":{"isSignedIn":true,"isSubmitTest":false,"isTest":false,"isOnline":false,"speakingState":"","isHandingUp":false,"allowChat":true,"inactive":false}}]
     * status : SUCCESS
     */

    public String message;
    public String status;
    public List<ResultBean> result = new ArrayList<>();

    public static class ResultBean {
        /**
         * attributes : {"userId":"","speakerTime":0,"activeDuration":0,"inactiveDuration":1,"signinTimes":0,"loginTime":"2018-11-22 22:06:31","handupTimes":0,"linkId":0,"rtmAccount":"","classUserRole":"","userName":"","userRole":"teacher"}
         * environment : {"device":"Desktop","browser":"Chrome (68.0.3440.106)","video":false,"os":"Windows (10)","osVersion":"8.16.0","audio":false,"videoRate":0,"appVersion":"8.16.0"}
         * states : {"isSignedIn":true,"isSubmitTest":false,"isTest":false,"isOnline":false,"speakingState":"","isHandingUp":false,"allowChat":true,"inactive":false}
         */

        public AttributesBean attributes = new AttributesBean();
        public EnvironmentBean environment;
        public StatesBean states;

        /**
         * User identity and activity counters. userId is a String, not a number. classUserRole and
         * userName start as "", so role checks and display work on a fresh object, while userRole
         * starts null.
         */
        public static class AttributesBean {
            /**
             * userId :
             * speakerTime : 0
             * activeDuration : 0
             * inactiveDuration : 1
             * signinTimes : 0
             * loginTime : 2018-11-22 22:06:31
             * handupTimes : 0
             * linkId : 0
             * rtmAccount :
             * classUserRole :
             * userName :
             * userRole : teacher
             */

            public String userId;
            /**
             * speakerTime is a long, while the other durations and counters are int, so it can
             * hold larger values.
             */
            public long speakerTime;
            /**
             * activeDuration and inactiveDuration are separate int counters; this class keeps no
             * sum of them or relation between them.
             */
            public int activeDuration;
            public int inactiveDuration;
            public int signinTimes;
            public String loginTime;
            public int handupTimes;
            public int linkId;
            public String rtmAccount;
            public String classUserRole = "";
            public String userName = "";
            public String userRole;
        }

        /**
         * Client environment. video and audio are primitive booleans that read false when unset,
         * and videoRate reads 0.
         */
        public static class EnvironmentBean {
            /**
             * device : Desktop
             * browser : Chrome (68.0.3440.106)
             * video : false
             * os : Windows (10)
             * osVersion : 8.16.0
             * audio : false
             * videoRate : 0
             * appVersion : 8.16.0
             */

            public String device;
            public String browser;
            public boolean video;
            public String os;
            public String osVersion;
            public boolean audio;
            public int videoRate;
            public String appVersion;
        }

        /**
         * Live states. The booleans read false when unset, so a missing value looks the same as an
         * explicit false; speakingState is the only text state and starts null.
         */
        public static class StatesBean {
            /**
             * isSignedIn : true
             * isSubmitTest : false
             * isTest : false
             * isOnline : false
             * speakingState :
             * isHandingUp : false
             * allowChat : true
             * inactive : false
             */

            public boolean isSignedIn;
            public boolean isSubmitTest;
            public boolean isTest;
            public boolean isOnline;
            public String speakingState;
            public boolean isHandingUp;
            public boolean allowChat;
            public boolean inactive;
        }
    }
}
