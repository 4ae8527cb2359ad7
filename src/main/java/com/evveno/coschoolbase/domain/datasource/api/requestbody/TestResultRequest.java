/*
 * Carries a test id and a class test id, both fixed by the constructor; the class declares no
 * setters or getters.
 */
package com.evveno.coschoolbase.domain.datasource.api.requestbody;

public class TestResultRequest {

    /**
     * testId : 0
     * classTestId : 0
     */

    private int testId;
    private int classTestId;

    public TestResultRequest(int testId, int classTestId) {
        this.testId = testId;
        this.classTestId = classTestId;
    }

}
