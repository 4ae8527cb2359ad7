/*
 * Shows a frameless loading spinner with optional text. The factories store the text, and whether
 * the back key may close the dialog, in the arguments. onCreate applies the cancelable flag, and
 * onCreateView hides or fills the text view.
 */
package com.evveno.coschoolmobile.ui.common.dialogs;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.widget.BaseDialog;

/**
 * 加载中对话框：转圈和一段可选的提示文字
 */
public class LoadingDialog extends BaseDialog {

    private static final String ARG_MSG = "com.evveno.tinycoschool.MSG";
    private static final String ARG_CANCELABLE = "com.evveno.tinycoschool.CANCELABLE";

    public static LoadingDialog newInstance() {
        // With no arguments given, the dialog has no text and can be closed with the back key.
        return newInstance(null, true);
    }

    public static LoadingDialog newInstance(String msg) {
        return newInstance(msg, true);
    }

    /**
     * @param cancelable 能否用返回键关闭
     */
    public static LoadingDialog newInstance(boolean cancelable) {
        return newInstance(null, cancelable);
    }

    private static LoadingDialog newInstance(String msg, boolean cancelable) {
        LoadingDialog dialog = new LoadingDialog();
        Bundle arguments = new Bundle();
        arguments.putString(ARG_MSG, msg);
        arguments.putBoolean(ARG_CANCELABLE, cancelable);
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.TransDialog);
        // Read from the arguments instead of a field, so the setting survives the fragment being
        // recreated.
        setCancelable(getArguments().getBoolean(ARG_CANCELABLE));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_loading, container, false);
        TextView msgTv = view.findViewById(R.id.msg_tv);
        String msg = getArguments().getString(ARG_MSG);
        // Without a message only the spinner shows.
        if (TextUtils.isEmpty(msg)) {
            msgTv.setVisibility(View.GONE);
        } else {
            msgTv.setText(msg);
        }
        return view;
    }
}
