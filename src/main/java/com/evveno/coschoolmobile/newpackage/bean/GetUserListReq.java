/*
 * Request for the user list of one live class, named by an int liveclassId.
 */
package com.evveno.coschoolmobile.newpackage.bean;

public class GetUserListReq {
    public int liveclassId;
}
