/*
 * Callback that reports the selected tab position as an int.
 */
package com.evveno.coschoolmobile.ui.main;

/**
 * 选项卡选择监听器
 */

public interface PosSelectedListener {
    void onPosSelected(int pos);
}
