/*
 * Request body holding only an institution id, fixed at construction.
 */
package com.evveno.coschoolbase.domain.datasource.api.requestbody;

/**
 * 机构的请求实体
 */
public class OrgRequest {
    /**
     * 机构Id
     */
    private int orgId;

    public OrgRequest(int orgId) {
        this.orgId = orgId;
    }
}
