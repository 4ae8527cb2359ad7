/*
 * Response listing dates as strings. result and dateList start non-null and empty, so a fresh
 * object reports no dates.
 */
package com.evveno.coschoolmobile.newpackage.bean;

import java.util.ArrayList;
import java.util.List;

public class GetPointsDaysListRes {

    /**
     * message : 获取成功
     * result : {"dateList":[]}
     * status : SUCCESS
     */

    public ResultBean result = new ResultBean();
    public String message;
    public String status;

    public static class ResultBean {
        public List<String> dateList = new ArrayList<>();
    }
}
