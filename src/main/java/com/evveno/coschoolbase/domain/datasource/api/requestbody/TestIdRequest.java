/*
 * Carries a single test id, fixed by the constructor since the class has no setter or getter.
 */
package com.evveno.coschoolbase.domain.datasource.api.requestbody;

public class TestIdRequest {
    /**
     * testId : 0
     */

    private int testId;

    public TestIdRequest(int testId) {
        this.testId = testId;
    }

}
