/*
 * Mutable holder for the answers a user submits for one test, with the ids locating the test and
 * its course context plus one entry per answered item. Every field is set through its own setter;
 * unset int fields stay 0 and the item list stays null. Each nested entry pairs a test item id
 * with the chosen selection text, and the field names follow the keys listed in the comment block
 * below.
 */
package com.evveno.coschoolbase.domain.datasource.api.requestbody;

import java.util.List;

public class SubmitRequest {


    /**
     * timeConsuming : 0
     * classTestId : 0
     * courseId : 0
     * periodId : 0
     * liveClassId: 0
     * testId : 0
     * testitemResultList : [{"selection":"string","testitemId":0}]
     */

    private int liveClassId;
    /**
     * Plain string with no check in the class, so a value outside the codes listed on its getter
     * is accepted as is.
     */
    private String courseType;
    /**
     * An int like the ids below, so its unit is not fixed by this class and it defaults to 0 when
     * not set.
     */
    private int timeConsuming;
    private int classTestId;
    private int courseId;
    private int periodId;
    private int testId;
    private int unitId;
    private int teacherId;
    /**
     * Stays null until the setter is called, and the getter returns this same list instance, so a
     * caller changing it changes the request.
     */
    private List<TestItemResultList> testitemResultList;

    public int getLiveClassId() {
        return liveClassId;
    }

    public void setLiveClassId(int liveClassId) {
        this.liveClassId = liveClassId;
    }

    /**
     * V:vod
     * L:live
     * QC:q&a course
     * CC:company course
     * MC:personal course
     */
    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public int getTimeConsuming() {
        return timeConsuming;
    }

    public void setTimeConsuming(int timeConsuming) {
        this.timeConsuming = timeConsuming;
    }

    public int getClassTestId() {
        return classTestId;
    }

    public void setClassTestId(int classTestId) {
        this.classTestId = classTestId;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getPeriodId() {
        return periodId;
    }

    public void setPeriodId(int periodId) {
        this.periodId = periodId;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public int getTestId() {
        return testId;
    }

    public void setTestId(int testId) {
        this.testId = testId;
    }

    public int getUnitId() {
        return unitId;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public List<TestItemResultList> getTestitemResultList() {
        return testitemResultList;
    }

    public void setTestitemResultList(List<TestItemResultList> testitemResultList) {
        this.testitemResultList = testitemResultList;
    }

    /**
     * One answered item; an item without a selection keeps a null selection and a testitemId of 0
     * unless both setters are called.
     */
    public static class TestItemResultList {
        /**
         * selection : string
         * testitemId : 0
         */

        private String selection;
        private int testitemId;

        public String getSelection() {
            return selection;
        }

        public void setSelection(String selection) {
            this.selection = selection;
        }

        public int getTestitemId() {
            return testitemId;
        }

        public void setTestitemId(int testitemId) {
            this.testitemId = testitemId;
        }
    }
}
