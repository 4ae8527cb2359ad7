/*
 * Paged points history response. result carries paging counts, current and learning point totals,
 * and a list of point entries, each with an action name, type, time and points value. result and
 * data start non-null, so a fresh object reads as zero entries.
 */
package com.evveno.coschoolmobile.newpackage.bean;

import java.util.ArrayList;
import java.util.List;

public class GetPointsDetailRes {

    /**
     * message : 获取成功
     * result : {"pageNo":0,"pageSize":0,"totalCount":0,"currentPoints":0,"learningPoints":0,"data":[]}
     * status : SUCCESS
     */

    public ResultBean result = new ResultBean();
    public String message;
    public String status;

    public static class ResultBean {
        /**
         * pageNo : 0
         * pageSize : 0
         * totalCount : 0
         * currentPoints : 0
         * learningPoints : 0
         * data : []
         */

        public int pageNo;
        public int pageSize;
        public int totalCount;
        /**
         * currentPoints and learningPoints are separate int totals; this class does not derive
         * either from the entries in data.
         */
        public int currentPoints;
        public int learningPoints;
        public List<PointDetailListBean> data = new ArrayList<>();

        /**
         * One points entry. points is an int and reads 0 when unset; the three strings start null.
         */
        public static class PointDetailListBean {
            /**
             * actionName :
             * actionType :
             * createTime :
             * points : 0
             */

            public String actionName;
            public String actionType;
            public String createTime;
            public int points;
        }
    }
}
