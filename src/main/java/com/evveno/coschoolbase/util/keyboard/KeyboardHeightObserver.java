package com.evveno.coschoolbase.util.keyboard;

/**
 * Receives the keyboard height in pixels. KeyboardHeightProvider calls it only when the height
 * differs from the last one measured.
 */
public interface KeyboardHeightObserver {
    /**
     * 键盘高度改变时回调
     * @param height 键盘高度
     */
    void onKeyboardHeightChanged(int height);
}
