package com.evveno.coschoolmobile.newpackage.bean;

import java.util.ArrayList;
import java.util.List;

public class GetNoticeRes {

    /**
     * message : 获取成功
     * result : [{"content":""}]
     * status : SUCCESS
     */

    public String message;
    public String status;
    /**
     * result is a bare list that starts empty; each content defaults to "".
     */
    public List<ResultBean> result = new ArrayList<>();

    public static class ResultBean {
        /**
         * content :
         */

        public String content = "";
    }
}
