/*
 * Preview test response. result holds a duration, the test id and name, an item count and a list
 * of items, each with question text, type, category path, position and a selection string.
 */
package com.evveno.coschoolmobile.newpackage.bean;

import java.util.List;

/**
 * 获取课时预习
 */

public class GetBlankTestRes {

    public ResultBean result;
    public String message;
    public String status;

    public static class ResultBean {

        public int duration;
        public int testId;
        public String testName;
        public int totalItem;
        /**
         * This list has no default, so it is null when the server omits it.
         */
        public List<TestitemListBean> testitemList;

        public static class TestitemListBean {

            public String categoryPath;
            public String question;
            public String testitemType;
            public String categoryPathName;
            public int posNo;
            public int testitemId;
            public String selection;

        }
    }
}
