/*
 * Keyword response holding a version number and a keyword list. result and the list start
 * non-null, so a fresh object has version 0 and no keywords.
 */
package com.evveno.coschoolmobile.newpackage.bean;

import java.util.ArrayList;
import java.util.List;

public class KeyWordRes {

    /**
     * message : success
     * result : {"currentVersion":0,"classKeywordList":[]}
     * status : SUCCESS
     */

    public ResultBean result = new ResultBean();
    public String message;
    public String status;

    public static class ResultBean {
        /**
         * currentVersion : 0
         * classKeywordList : []
         */

        public int currentVersion;
        public List<String> classKeywordList = new ArrayList<>();
    }
}
