/*
 * Paged course-list query whose fields, page numbers included, are all strings.
 */
package com.evveno.coschoolmobile.ui.mycouses.bean;

public class CourseListReq {
    public String pageNo; //页码
    public String pageSize;
    public String courseType;
    public String courseState;
    public String periodState;
}
