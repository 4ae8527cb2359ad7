/*
 * Reuses ConfirmExitDialog with a fixed title set in the constructor, and offers a listener type
 * that only narrows ConfirmDialogListener.
 */
package com.evveno.coschoolmobile.newpackage.ui;

/**
 * 取消退款申请的确认框：与退出确认框相同，只是提示固定。左边按钮为确认。
 */
public class ConfirmCancelRefundDialog extends ConfirmExitDialog {

    public ConfirmCancelRefundDialog() {
        setTitle("确定取消退款申请吗？");
    }

    public void setConfirmCancelRefundDialogListener(ConfirmCancelRefundDialogListener listener) {
        // Stored through the parent's setter, so the callbacks follow ConfirmExitDialog's
        // handling.
        setConfirmDialogListener(listener);
    }

    public interface ConfirmCancelRefundDialogListener extends ConfirmDialogListener {
    }
}
