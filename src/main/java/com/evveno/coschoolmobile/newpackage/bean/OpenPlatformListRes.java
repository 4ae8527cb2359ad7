/*
 * List of open platforms, each with a domain url, an id and a name; result starts as an empty
 * list.
 */
package com.evveno.coschoolmobile.newpackage.bean;

import java.util.ArrayList;
import java.util.List;

public class OpenPlatformListRes {

    /**
     * message : 获取免费平台
     * result : [{"domainName":"http://sp.example:8099","spId":"401","spName":"测试平台"},{"domainName":"http://sp.example:8099","spId":"1211","spName":"示例平台"},{"domainName":"http://cloud.example/","spId":"1647","spName":"示例云服务"}]
     * status : SUCCESS
     */

    public String message;
    public String status;
    public List<ResultBean> result = new ArrayList<>();

    public static class ResultBean {
        /**
         * domainName : http://sp.example:8099
         * spId : 401
         * spName : 测试平台
         */

        public String domainName;
        /**
         * spId is a String here, while LoginRes.SpListBean holds it as an int, so matching the two
         * needs Integer.parseInt or a conversion to string.
         */
        public String spId;
        public String spName;

        /**
         * Returns the name only, so a widget that renders entries through toString shows platform
         * names; returns null when spName is unset.
         */
        @Override
        public String toString() {
            return spName;
        }
    }
}
