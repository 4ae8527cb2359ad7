/*
 * Holds one selection answer as a single title string.
 */
package com.evveno.coschoolmobile.newpackage.bean;

/**
 * 选择题答案bean
 */

public class SelectionJson {
    public String title;
}
