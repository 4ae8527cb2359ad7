/*
 * Ranking response. result holds paging counts, a top-level ranking, points and ratio, plus a list
 * of ranked users, each with its own ranking and learning points. result and data start non-null,
 * so a fresh object has no ranked users.
 */
package com.evveno.coschoolmobile.newpackage.bean;

import java.util.ArrayList;
import java.util.List;

public class GetRankListRes {

    /**
     * message : success
     * result : {"totalCount":0,"currentPoints":0,"pageNo":0,"ranking":0,"pageSize":0,"ratio":0,"data":[{"userId":0,"mugshot":"","groupName":"","learningPoints":0,"orgName":"","ranking":0,"userName":""}]}
     * status : SUCCESS
     */

    public ResultBean result = new ResultBean();
    public String message;
    public String status;

    public static class ResultBean {
        /**
         * totalCount : 0
         * currentPoints : 0
         * pageNo : 0
         * ranking : 0
         * pageSize : 0
         * ratio : 0
         * data : [{"userId":0,"mugshot":"","groupName":"","learningPoints":0,"orgName":"","ranking":0,"userName":""}]
         */

        public int totalCount;
        /**
         * currentPoints is a boxed Integer, unlike the other int counts, so it is null when unset
         * and must be checked before unboxing.
         */
        public Integer currentPoints;
        public int pageNo;
        public int ranking;
        public int pageSize;
        public int ratio;
        public List<DataBean> data = new ArrayList<>();

        /**
         * One ranked user. groupName, orgName and userName start as "", so they can be shown
         * without null checks, while mugshot starts null.
         */
        public static class DataBean {
            /**
             * userId : 0
             * mugshot :
             * groupName :
             * learningPoints : 0
             * orgName :
             * ranking : 0
             * userName :
             */

            public int userId;
            public String mugshot;
            public String groupName = "";
            public int learningPoints;
            public String orgName = "";
            /**
             * Per-user ranking, separate from the top-level ranking field in ResultBean.
             */
            public int ranking;
            public String userName = "";
        }
    }
}
