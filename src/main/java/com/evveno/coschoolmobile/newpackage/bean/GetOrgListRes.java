/*
 * Organisation list response. Each entry holds a Long id, a name and an int orgSpId, and result
 * starts as an empty list.
 */
package com.evveno.coschoolmobile.newpackage.bean;

import java.util.ArrayList;
import java.util.List;

public class GetOrgListRes {

    /**
     * message : 获取成功
     * result : [{"orgId":111683,"orgName":"示例学校","orgSpId":111683},{"orgId":111682,"orgName":"示例中学","orgSpId":3}]
     * status : SUCCESS
     */

    public String message;
    public String status;
    public List<ResultBean> result = new ArrayList<>();

    public static class ResultBean {
        /**
         * orgId : 111683
         * orgName : 示例学校
         * orgSpId : 111683
         */

        public Long orgId;
        public String orgName;
        public int orgSpId;

        /**
         * Returns just the name, so anything that renders an entry through toString, such as a
         * picker list, shows the organisation name. It returns null when orgName is unset.
         */
        @Override
        public String toString() {
            return orgName;
        }
    }
}
