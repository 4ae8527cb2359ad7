/*
 * Login response. result carries a retry count, the most recent platform id, a token string, user
 * details, and a list of platforms with domain, id, logo and name. message, status and result
 * start non-null, so the top level reads without null checks even when nothing was filled in.
 */
package com.evveno.coschoolmobile.newpackage.bean;

import java.util.ArrayList;
import java.util.List;

public class LoginRes {

    /**
     * spList : [{"domainName":"http://sp.example:8099","spId":2,"spLogo":"/upload/jk/head_default1.jpg","spName":"测试平台"}]
     * userInfo : {"mugshot":"/upload/jk/head_default1.jpg","userId":0,"userNumber":"user001","email":"","userName":""}
     * retryTimes : 0
     * recentlySpId : 2
     * tokenStr : TOKEN_PLACEHOLDER
     */

    public String message = "";
    public ResultBean result = new ResultBean();
    public String status = "";

    public static class ResultBean {
        public int retryTimes;
        public int recentlySpId;
        public String tokenStr;

        /**
         * userInfo starts null, unlike spList, so check it before reading user fields.
         */
        public UserInfoBean userInfo;

        /**
         * domainName : http://sp.example:8099
         * spId : 2
         * spLogo : /upload/jk/head_default1.jpg
         * spName : 测试平台
         */

        public List<SpListBean> spList = new ArrayList<>();

        public static class UserInfoBean {

            public String mugshot;
            public long userId;
            public String userNumber;
            public String email = "";
            public String userName = "";

        }

        public static class SpListBean {

            public String domainName;
            /**
             * spId is an int, the same type as recentlySpId, so the two compare directly.
             */
            public  int spId;

            public String spLogo;
            public String spName;
        }
    }
}
