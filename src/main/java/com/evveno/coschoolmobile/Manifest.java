/*
 * Holds the app's custom push-message permission name as a string constant.
 */
package com.evveno.coschoolmobile;

public final class Manifest
{
    public static final class permission
    {
        public static final String JPUSH_MESSAGE = "com.evveno.coschoolmobile.permission.JPUSH_MESSAGE";
    }
}
