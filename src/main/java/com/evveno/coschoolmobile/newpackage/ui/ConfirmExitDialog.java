/*
 * Shows a two-button confirmation using the same layout as the delete-message dialog. Its title
 * and button labels come from setTitle and setButton, set before the view is created. Either
 * button requests dismissal first and then notifies the ConfirmDialogListener: cancel_btn calls
 * confirm() and confirm_btn calls cancel().
 */
package com.evveno.coschoolmobile.newpackage.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.widget.BaseDialog;

public class ConfirmExitDialog extends BaseDialog implements View.OnClickListener {
    private View view;
    String title;
    String left;
    String right;
    TextView tvTitle;
    Button btnCancel;
    Button btnConfirm;
   public void setTitle(String title){
        this.title=title;
    }

    public void setButton(String left,String right){
        this.left=left;
        this.right=right;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.confirmexit_dialog_layout, container, false);
        initView();
        return view;
    }

    private void initView() {
        tvTitle=view.findViewById(R.id.text_tv);
        // Title and labels are applied only here, so setters called after the view is created have
        // no visible effect.
        tvTitle.setText(title);
        btnCancel=view.findViewById(R.id.cancel_btn);
        btnConfirm=view.findViewById(R.id.confirm_btn);
        btnCancel.setText(left);
        btnConfirm.setText(right);
        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.cancel_btn:
                // Dismissal is requested before the callback runs, in both branches, so the dialog
                // closes whatever the listener does.
                dismissAllowingStateLoss();
                confirmDialogListener.confirm();
                break;
            case R.id.confirm_btn:
                dismissAllowingStateLoss();
                confirmDialogListener.cancel();
                break;
            default:
                break;
        }
    }

    /**
     * Must be set before a button is clicked, because both branches call it without a null check.
     */
    ConfirmDialogListener confirmDialogListener;
    public void setConfirmDialogListener(ConfirmDialogListener confirmDialogListener) {
        this.confirmDialogListener = confirmDialogListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.TransDialog);
        // An outside touch closes the dialog without calling either listener method.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    public interface ConfirmDialogListener{
        void confirm();
        void cancel();
    }
}
