/*
 * Lets the user check or edit an email address prefilled by setEmail, then send it or cancel. The
 * send button rejects a blank entry with a toast. Otherwise it dismisses and passes the trimmed
 * address to the listener's send(). The cancel button only dismisses.
 */
package com.evveno.coschoolmobile.newpackage.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.widget.BaseDialog;

public class ConfirmEmailDialog extends BaseDialog implements View.OnClickListener {
    private View view;
    TextView tvTitle;
    TextView tvSend;
    TextView tvCancel;
    EditText etEmail;
    String emailStr;
    public void setEmail(String emailStr){
        this.emailStr=emailStr;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.confirmemail_dialog_layout, container, false);
        initView();
        return view;
    }

    private void initView() {
        etEmail=view.findViewById(R.id.et_email);
        tvTitle=view.findViewById(R.id.text_tv);
        tvCancel=view.findViewById(R.id.tv_cancel);
        tvSend=view.findViewById(R.id.tv_send);
        tvCancel.setOnClickListener(this);
        tvSend.setOnClickListener(this);
        etEmail.setText(emailStr);
        // Places the cursor after the prefilled address, so typing appends to it.
        etEmail.setSelection(etEmail.getText().length());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_cancel:
                // Cancel only dismisses; the listener's cancel() is not called from this dialog.
                dismissAllowingStateLoss();
                break;
            case R.id.tv_send:
                // Trimmed before the check, so input of only spaces counts as empty and the dialog
                // stays open with a toast.
                if(etEmail.getText().toString().trim().isEmpty()){
                    ToastUtils.showShort("邮箱号不能为空");
                    return;
                }
                dismissAllowingStateLoss();
                confirmDialogListener.send(etEmail.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    /**
     * Must be set before send is tapped with a non-blank address, since send() is called without a
     * null check.
     */
    ConfirmDialogListener confirmDialogListener;
    public void setConfirmDialogListener(ConfirmDialogListener confirmDialogListener) {
        this.confirmDialogListener = confirmDialogListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.TransDialog);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    public interface ConfirmDialogListener{
        void send(String email);
        void cancel();
    }
}
