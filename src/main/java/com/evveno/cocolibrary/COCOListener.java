/*
 * Callbacks for a COCO connection's open, text messages, close and errors.
 */
package com.evveno.cocolibrary;

/**
 * COCO 连接回调，都在主线程调用
 */
public interface COCOListener {

    void onOpen();

    void onMessage(String message);

    /**
     * @param remote 是否由服务器关闭
     */
    void onClose(int code, String reason, boolean remote);

    void onError(Exception ex);
}
