/*
 * Holds one registration id, set in the constructor, with no getters.
 */
package com.evveno.coschoolbase.domain.datasource.api.requestbody;

/**
 * 注册ID的请求
 */

public class RegistrationRequest {

    /**
     * 注册ID
     */
    private String registrationId;

    public RegistrationRequest(String registrationId) {
        this.registrationId = registrationId;
    }
}
