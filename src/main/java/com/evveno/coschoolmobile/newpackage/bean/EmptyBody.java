/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.evveno.coschoolmobile.newpackage.bean;

public class EmptyBody {

}
