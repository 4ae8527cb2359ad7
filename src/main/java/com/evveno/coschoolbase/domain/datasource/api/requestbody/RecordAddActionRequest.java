/*
 * Holds an action's content, its type and a class id, all set once in the constructor, with no
 * getters.
 */
package com.evveno.coschoolbase.domain.datasource.api.requestbody;

/**
 * 添加课堂记录的请求实体
 */

public class RecordAddActionRequest {

    /**
     * 内容
     */
    private String actionContent;

    /**
     * 行为类型
     */
    private String actionType;

    /**
     * 班级ID
     */
    private int replayclassId;

    public RecordAddActionRequest(String actionContent, String actionType, int replayclassId) {
        this.actionContent = actionContent;
        this.actionType = actionType;
        this.replayclassId = replayclassId;
    }
}
