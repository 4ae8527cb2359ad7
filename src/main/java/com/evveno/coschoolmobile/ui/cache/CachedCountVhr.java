/*
 * Declares an empty public class with no members.
 */
package com.evveno.coschoolmobile.ui.cache;

public class CachedCountVhr {}
