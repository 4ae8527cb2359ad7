/*
 * Shows a two-button confirmation dialog whose title and button labels come from setTitle and
 * setButton, set before the view is created. Clicks go to a ConfirmDialogListener: the cancel_btn
 * view triggers confirm() and the confirm_btn view triggers cancel().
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

public class ConfirmDeleteMessageDialog extends BaseDialog implements View.OnClickListener {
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
        // Title and labels are read only once here, so setting them after the view exists does not
        // update the dialog.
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
            // The cancel_btn button shows the left label and calls confirm() after the dismissal
            // is requested.
            case R.id.cancel_btn:
                dismissAllowingStateLoss();
                confirmDialogListener.confirm();
                break;
            case R.id.confirm_btn:
                // This branch does not dismiss, so the dialog stays open after cancel() unless the
                // listener closes it.
                confirmDialogListener.cancel();
                break;
            default:
                break;
        }
    }

    /**
     * Must be set before either button is clicked, because both branches call it without a null
     * check.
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
        void confirm();
        void cancel();
    }
}
