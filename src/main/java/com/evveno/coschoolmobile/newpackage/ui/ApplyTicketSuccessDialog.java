/*
 * Shows a frameless success dialog that cannot be cancelled. Tapping confirm first dismisses it
 * and then calls the optional ConfirmListener.
 */
package com.evveno.coschoolmobile.newpackage.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.widget.BaseDialog;

/**
 * 发票申请成功提示框；确定后关闭并通知调用者（申请页随之关闭）
 */
public class ApplyTicketSuccessDialog extends BaseDialog {

    private ConfirmListener confirmListener;

    /**
     * Held only in a field and not saved with the fragment, so after the system recreates the
     * dialog the tap only closes it.
     */
    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run here, before the dialog window is created, or it has no effect.
        setStyle(STYLE_NO_FRAME, R.style.TransDialog);
        // The application has been sent; the dialog only closes through its button.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_apply_ticket_success, container, false);
        view.findViewById(R.id.confirm_btn).setOnClickListener(v -> {
            // Dismissal may happen after the host has saved its state without throwing, and the
            // listener runs after the dismissal.
            dismissAllowingStateLoss();
            if (confirmListener != null) {
                confirmListener.confirm();
            }
        });
        return view;
    }

    /**
     * Called once per confirm tap, after the dialog has started closing.
     */
    public interface ConfirmListener {
        void confirm();
    }
}
