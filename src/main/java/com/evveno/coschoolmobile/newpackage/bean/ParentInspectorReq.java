/*
 * Request naming one course by its id, sent as a string.
 */
package com.evveno.coschoolmobile.newpackage.bean;

public class ParentInspectorReq {

    /**
     * courseId : 1135365225909215232
     */

    public String courseId;
}
