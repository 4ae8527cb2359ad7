/*
 * Timetable response: a list of scheduled periods with course and period names, several state
 * fields, and start and end times held as strings. result starts as an empty list.
 */
package com.evveno.coschoolmobile.newpackage.bean;

import java.util.ArrayList;
import java.util.List;

public class GetTimeTableRes {
    /**
     * message : 获取成功
     * result : [{"courseId":"","courseName":"","courseState":"","courseType":"","periodId":"","periodName":"","posNo":0,"publishState":"","reviseTime":"","state":"","startTime":"","unitId":0,"endTime":"","periodType":"","classRole":"","learnState":""}]
     * status : SUCCESS
     */

    public String message;
    public String status;
    public List<ResultBean> result = new ArrayList<>();


    /**
     * One timetable entry. courseId, courseName, courseState, periodName, state, startTime and
     * learnState start as "", so they can be compared without null checks on a fresh entry;
     * courseType, endTime and the remaining strings start null.
     */
    public static class ResultBean {
        /**
         * courseId :
         * courseName :
         * courseState :
         * courseType :
         * periodId :
         * periodName :
         * posNo : 0
         * publishState :
         * reviseTime :
         * state :
         * startTime :
         * unitId : 0
         * endTime :
         * periodType :
         * classRole :
         * learnState :
         */

        public String courseId = "";
        public String courseName = "";
        public String courseState = "";
        public String courseType;
        /**
         * periodId is a String here, not a number, so matching it against numeric period ids in
         * other responses needs conversion.
         */
        public String periodId;
        public String periodName = "";
        public int posNo;
        public String publishState;
        public String reviseTime;
        public String state = "";
        public String startTime = "";
        public int unitId;
        public String endTime;
        public String periodType;
        public String classRole;
        public String learnState = "";
        /**
         * A boxed Long, so it is null when the entry has no exam id.
         */
        public Long examinationId;  //考试id
        /**
         * Not part of the sample response; it starts false.
         */
        public boolean isShowDivider;   //是否显示分割线
    }

}
