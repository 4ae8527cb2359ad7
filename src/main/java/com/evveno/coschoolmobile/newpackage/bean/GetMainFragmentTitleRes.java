/*
 * Response carrying a home page title and a closed flag. result starts non-null and homepageTitle
 * starts as "", so a fresh object reads without null checks.
 */
package com.evveno.coschoolmobile.newpackage.bean;

public class GetMainFragmentTitleRes {

    /**
     * message : 获取成功
     * result : {"closedFlag":false,"homepageTitle":""}
     * status : SUCCESS
     */

    public ResultBean result = new ResultBean();
    public String message;
    public String status;

    public static class ResultBean {
        /**
         * closedFlag : false
         * homepageTitle :
         */

        public boolean closedFlag;
        public String homepageTitle = "";
    }
}
