/*
 * Empty request body for the organisation list; it carries no parameters.
 */
package com.evveno.coschoolmobile.newpackage.bean;

public class GetOrgListReq {
}
