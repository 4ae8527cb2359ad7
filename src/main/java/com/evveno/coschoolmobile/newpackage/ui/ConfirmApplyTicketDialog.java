/*
 * Asks for confirmation with a fixed Chinese title and button labels in a transparent,
 * content-sized dialog. The left button calls the caller's OnApplyTicketListener and then
 * dismisses. The right button and touches outside only dismiss.
 */
package com.evveno.coschoolmobile.newpackage.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.widget.BaseDialog;

public class ConfirmApplyTicketDialog extends BaseDialog  implements View.OnClickListener{
    private View mRootView;
    private TextView tvTitle;
    private TextView tvLeft;
    private TextView tvRight;

    public static ConfirmApplyTicketDialog newInstance() {
        return new ConfirmApplyTicketDialog();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        Activity activity = getActivity();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height=ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.TransDialog);
        // An outside touch dismisses without calling the listener, just like the right button.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.confirm_dialog_layout, container, false);
        initView();
        return mRootView;
    }
    
    private void initView() {
        tvTitle = mRootView.findViewById(R.id.tv_title);
        tvLeft = mRootView.findViewById(R.id.tv_left);
        tvRight = mRootView.findViewById(R.id.tv_right);
        // Left is the confirm button and right is cancel here, and onClick must keep the same
        // mapping of ids to actions.
        tvTitle.setText("确定要开票吗？");
        tvLeft.setText("确定");
        tvRight.setText("取消");
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tv_left:
            // The listener runs before dismissal and must be set with setOnApplyTicketListener
            // before the left button is tapped.
            onApplyTicketListener.applyTicket();
            dismissAllowingStateLoss();
            break;
        case R.id.tv_right:
            dismissAllowingStateLoss();
            break;
            }
    }

    OnApplyTicketListener onApplyTicketListener;
    public void setOnApplyTicketListener(OnApplyTicketListener l) {
        this.onApplyTicketListener = l;
    }

    /**
     * Callback for the confirm choice only; cancelling has no callback.
     */
    public interface OnApplyTicketListener{
        void applyTicket();
    }
}
