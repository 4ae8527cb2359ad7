package com.evveno.coschoolmobile.newpackage.event;

/**
 * Describe:点击home键标识
 */

public class HomePressEvent {
}
