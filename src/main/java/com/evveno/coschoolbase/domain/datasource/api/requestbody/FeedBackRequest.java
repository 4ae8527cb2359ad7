/*
 * Request body for a complaint or feedback about a lesson, naming it by unit, course, period and
 * teacher ids, with free text and a list of image attachments. Each attachment is a nested
 * AttachListEntity that describes an uploaded image by URL, format and file name. Every field is
 * filled by its own setter and keeps its Java default until then.
 */
package com.evveno.coschoolbase.domain.datasource.api.requestbody;

import java.util.List;

/**
 * 投诉反馈的请求实体
 */
public class FeedBackRequest {
    /**
     * 单元Id
     */
    private int unitId;

    /**
     * 课程Id
     */
    private int courseId;

    /**
     * 课时Id
     */
    private int periodId;

    /**
     * 教师Id
     */
    private int teacherId;

    /**
     * 反馈内容
     */
    private String content;

    /**
     * 附带的图片
     */
    private List<AttachListEntity> attachList;

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setPeriodId(int periodId) {
        this.periodId = periodId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so changes made to that list before
     * sending show up in the request.
     */
    public void setAttachList(List<AttachListEntity> attachList) {
        this.attachList = attachList;
    }

    /**
     * 反馈附带的图片
     */
    public static class AttachListEntity {
        /**
         * 图片地址
         */
        private String attachUrl;

        /**
         * 格式，如 JPG
         */
        private String contentFormat;

        /**
         * 文件名
         */
        private String name;

        public void setAttachUrl(String attachUrl) {
            this.attachUrl = attachUrl;
        }

        public void setContentFormat(String contentFormat) {
            this.contentFormat = contentFormat;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
