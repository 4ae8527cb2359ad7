/*
 * Declares an empty class with no fields or methods.
 */
package com.evveno.coschoolmobile.newpackage.utils;

public class UpLoadUtils {
}
