/*
 * Course list request that adds a category path, state, type and sort order to the inherited
 * ListPrs fields. setCourseState and setSort report whether the stored value actually changed,
 * while the other setters just assign.
 */
package com.evveno.coschoolbase.domain.datasource.api.requestbody;

/**
 * 课程列表的请求实体
 */

public class CourseListPrs extends ListPrs {

    /**
     * 目录路径
     */
    private String categoryPath;

    /**
     * 课程状态
     */
    private String courseState;

    /**
     * 课程类型
     */
    private String courseType;

    /**
     * 排序方式
     */
    private String sortBy;

    public String getCategoryPath() {
        return categoryPath;
    }

    public void setCategoryPath(String categoryPath) {
        this.categoryPath = categoryPath;
    }

    public String getCourseState() {
        return courseState;
    }

    /**
     * 设置课程状态
     * @param courseState 课程状态
     * @return  true表示设置成功，false表示状态没变
     */
    public boolean setCourseState(String courseState) {
        // A null argument clears the state but returns true only if a value was there. For
        // example, "A" gives true, "A" again gives false, null gives true, and null again gives
        // false.
        if (null == courseState){
            if (null == this.courseState)
                return false;
            this.courseState = null;
            return true;
        }
        // 保存本次状态，判断与上次请求时的状态是否相同
        if (!courseState.equals(this.courseState)){
            this.courseState = courseState;
            return true;
        } else {
            return false;
        }
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public String getSortBy() {
        return sortBy;
    }

    /**
     * 设置排序
     * @param sort 排序方式
     * @return  true表示设置成功，false表示状态没变
     */
    public boolean setSort(String sort) {
        // Same change rule as setCourseState: clearing an already-null sort, or setting an equal
        // string, returns false and leaves sortBy as it is.
        if (null == sort){
            if (null == sortBy)
                return false;
            sortBy = null;
            return true;
        }
        // 保存本次状态，判断与上次请求时的状态是否相同
        if (!sort.equals(sortBy)){
            this.sortBy = sort;
            return true;
        } else {
            return false;
        }
    }
}
