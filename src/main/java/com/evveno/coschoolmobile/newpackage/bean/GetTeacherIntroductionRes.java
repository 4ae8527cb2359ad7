package com.evveno.coschoolmobile.newpackage.bean;

import java.util.ArrayList;
import java.util.List;

public class GetTeacherIntroductionRes {

    /**
     * message : 获取成功
     * result : [{"attentionCount":0,"courseCount":0,"courseId":0,"mugshot":"","periodId":0,"profile":"","profileLabel":"","score":0,"teacherId":0,"teacherName":"","unitId":0,"userName":""}]
     * status : SUCCESS
     */

    public String message;
    public String status;
    /**
     * result is a list that starts empty.
     */
    public List<ResultBean> result = new ArrayList<>();

    public static class ResultBean {
        /**
         * attentionCount : 0
         * courseCount : 0
         * courseId : 0
         * mugshot :
         * periodId : 0
         * profile :
         * profileLabel :
         * score : 0
         * teacherId : 0
         * teacherName :
         * unitId : 0
         * userName :
         */

        public int attentionCount;
        /**
         * Numeric fields read 0 when absent, so 0 cannot be told apart from a missing value; the
         * strings may be null. courseId is long, as course ids go beyond the int range.
         */
        public int courseCount;
        public long courseId;
        public String mugshot;
        public int periodId;
        public String profile;
        public String profileLabel;
        public int score;
        public int teacherId;
        public String teacherName;
        public int unitId;
        public String userName;
    }
}
