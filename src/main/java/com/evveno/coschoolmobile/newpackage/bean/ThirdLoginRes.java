/*
 * Third-party login response made of message, status and a result holding the user's info, the
 * list of sp entries, recentlySpId and bingMsg. The nested objects and the list are created up
 * front, so a freshly constructed instance already has non-null result, userInfo and spList.
 */
package com.evveno.coschoolmobile.newpackage.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:第三方登录响应解析类
 *
 */

public class ThirdLoginRes {

    /**
     * result : {"userInfo":{"userId":0,"userNumber":"","userName":"","mugshot":""},"spList":[{"domainName":"","spId":0,"spName":"","spLogo":""}],"recentlySpId":0,"bingMsg":"账户已达到绑定最大上限"}
     * message :
     * status :
     */

    public String message;
    public String status;
    /**
     * Created eagerly so that result is non-null before any data is filled in.
     */
    public ResultBean result = new ResultBean();
    public static class ResultBean {
        /**
         * userInfo : {"userId":0,"userNumber":"","userName":"","mugshot":""}
         * spList : [{"domainName":"","spId":0,"spName":"","spLogo":""}]
         * recentlySpId : 0
         * bingMsg : 账户已达到绑定最大上限
         */

        public UserInfoBean userInfo = new UserInfoBean();
        /**
         * Declared as an int, matching the int spId of SpListBean entries.
         */
        public int recentlySpId;
        public String bingMsg;
        public List<SpListBean> spList = new ArrayList<>();

        /**
         * userId is a long here, while spId and recentlySpId are ints.
         */
        public static class UserInfoBean {
            /**
             * userId : 0
             * userNumber :
             * userName :
             * mugshot :
             */

            public long userId;
            public String userNumber;
            public String userName;
            public String mugshot;
        }

        /**
         * One entry of spList, holding its domain name, id, name and logo.
         */
        public static class SpListBean {
            /**
             * domainName :
             * spId : 0
             * spName :
             * spLogo :
             */

            public String domainName;
            public int spId;
            public String spName;
            public String spLogo;

        }

    }

}
