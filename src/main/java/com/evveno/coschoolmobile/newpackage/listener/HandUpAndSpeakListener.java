/*
 * Three no-argument callbacks, handUp, cancalHandUp and cancleSpeak, for an implementing listener
 * to receive.
 */
package com.evveno.coschoolmobile.newpackage.listener;

public interface HandUpAndSpeakListener {
    public void handUp();
    public void cancalHandUp();
    public void cancleSpeak();
}
