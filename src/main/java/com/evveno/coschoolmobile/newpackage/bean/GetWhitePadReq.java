/*
 * Request for the whiteboard content of one live class, named by an int liveclassId.
 */
package com.evveno.coschoolmobile.newpackage.bean;

public class GetWhitePadReq {
    public int liveclassId;
}
