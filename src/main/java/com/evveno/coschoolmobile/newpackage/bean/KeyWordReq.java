/*
 * Keyword request that sends the client's current keyword version as an int.
 */
package com.evveno.coschoolmobile.newpackage.bean;

public class KeyWordReq {

    /**
     * currentVersion : 0
     */

    public int currentVersion;
}
