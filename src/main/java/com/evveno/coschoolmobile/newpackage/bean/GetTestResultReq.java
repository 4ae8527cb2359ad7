/*
 * Request naming a test result by class test id and test id, both int.
 */
package com.evveno.coschoolmobile.newpackage.bean;

public class GetTestResultReq {
    public int classTestId;
    public int testId;
}
