/*
 * Holds a live classroom's configuration: link ids for the user and the teacher, a commented flag,
 * a class role, the class id, teacher details and a list of function entries. Each function entry
 * carries separate permit strings for listeners and speakers. Every field except userName is
 * private and reached through a plain getter and setter pair, with no logic in between.
 */
package com.evveno.coschoolbase.vo;

import java.util.List;

/**
 * 直播间的配置项
 */

@SuppressWarnings("unused")
public class LiveClassConfigVo {

    private String linkId;
    private String teacherLinkId;
    /**
     * Plain flag with no logic attached in this class; it defaults to false.
     */
    private boolean commented;
    private String classRole;
    private int liveclassId;
    private String teacherAccessId;
    private int teacherId;
    private String teacherName;
    /**
     * Null until setFunList is called; callers iterating it should check first.
     */
    private List<FunListEntity> funList;
    /**
     * Public and set to an empty string, so reading it before assignment gives "" rather than
     * null; it has no getter or setter here.
     */
    public String userName = "";

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public String getTeacherLinkId() {
        return teacherLinkId;
    }

    public void setTeacherLinkId(String teacherLinkId) {
        this.teacherLinkId = teacherLinkId;
    }

    public boolean isCommented() {
        return commented;
    }

    public void setCommented(boolean commented) {
        this.commented = commented;
    }

    public String getClassRole() {
        return classRole;
    }

    public void setClassRole(String classRole) {
        this.classRole = classRole;
    }

    public int getLiveclassId() {
        return liveclassId;
    }

    public void setLiveclassId(int liveclassId) {
        this.liveclassId = liveclassId;
    }

    public String getTeacherAccessId() {
        return teacherAccessId;
    }

    public void setTeacherAccessId(String teacherAccessId) {
        this.teacherAccessId = teacherAccessId;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public List<FunListEntity> getFunList() {
        return funList;
    }

    public void setFunList(List<FunListEntity> funList) {
        this.funList = funList;
    }

    /**
     * One configurable function: its name, numeric id, a sub-function string and separate permit
     * strings for listeners and speakers.
     */
    public static class FunListEntity {

        private String function;
        private int functionId;
        private String listener_permit;
        private String speaker_permit;
        private String subFunction;

        public String getFunction() {
            return function;
        }

        public void setFunction(String function) {
            this.function = function;
        }

        public int getFunctionId() {
            return functionId;
        }

        public void setFunctionId(int functionId) {
            this.functionId = functionId;
        }

        /**
         * Accessor names keep the underscore from the field names rather than using camel case.
         */
        public String getListener_permit() {
            return listener_permit;
        }

        public void setListener_permit(String listener_permit) {
            this.listener_permit = listener_permit;
        }

        public String getSpeaker_permit() {
            return speaker_permit;
        }

        public void setSpeaker_permit(String speaker_permit) {
            this.speaker_permit = speaker_permit;
        }

        public String getSubFunction() {
            return subFunction;
        }

        public void setSubFunction(String subFunction) {
            this.subFunction = subFunction;
        }
    }
}
