/*
 * Holds a course id and a favorite flag kept as a String rather than a boolean, both set in the
 * constructor.
 */
package com.evveno.coschoolbase.domain.datasource.api.requestbody;

/**
 * 收藏接口的请求实体
 */

public class FavoriteRequest {

    /**
     * 课程ID
     */
    private int courseId;

    /**
     * 是否收藏
     */
    private String isFavorite;

    public FavoriteRequest(int courseId, String isFavorite) {
        this.courseId = courseId;
        this.isFavorite = isFavorite;
    }
}
