/*
 * Holds one live class id, set in the constructor.
 */
package com.evveno.coschoolbase.domain.datasource.api.requestbody;

/**
 * 当前环节的请求实体
 */

public class LiveclassSceneRequest {

    private int liveclassId;

    public LiveclassSceneRequest(int liveclassId) {
        this.liveclassId = liveclassId;
    }
}
