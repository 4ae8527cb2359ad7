/*
 * Shows a dialog with a single prompt text and a confirm button that cannot be cancelled.
 * newInstance puts the text in the fragment arguments and the callback in a field. onCreateView
 * inflates the binding, onViewCreated fills the text and wires the button, and onStart sizes the
 * window to its content.
 */
package com.evveno.coschoolbase.ui.dialogs;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evveno.coschoolbase.R;
import com.evveno.coschoolbase.databinding.FragmentPromptDialogBinding;

/**
 * 只有一个确定按钮的提示框（例如账号在其它设备登录）。不能用返回键或点外部关闭，
 * 确定后先关闭再执行回调。
 */
public class PromptDialog extends DialogFragment {

    /**
     * Argument key for the prompt text; arguments are restored with the fragment, unlike
     * mOnConfirm.
     */
    private static final String ARG_TEXT = "com.evveno.tinycoschool.TEXT";

    private FragmentPromptDialogBinding mBinding;
    /**
     * Kept only in a field, like the other dialogs' listeners: a dialog restored after the
     * process was killed closes without running it.
     */
    private Runnable mOnConfirm;

    public static PromptDialog newInstance(String text, Runnable onConfirm) {
        PromptDialog dialog = new PromptDialog();
        Bundle arguments = new Bundle();
        arguments.putString(ARG_TEXT, text);
        dialog.setArguments(arguments);
        dialog.mOnConfirm = onConfirm;
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Frameless style on an AppCompat dialog theme, so only the inflated layout draws the
        // dialog's look.
        setStyle(STYLE_NO_FRAME, R.style.Theme_AppCompat_Dialog);
        setCancelable(false);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_prompt_dialog, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments is set only through newInstance, so the dialog has to be created with it.
        mBinding.textTv.setText(getArguments().getString(ARG_TEXT));
        mBinding.confirmBtn.setOnClickListener(v -> {
            // Dismissing with state loss allowed lets the button work even after the activity
            // saved its state. The callback runs after the dismiss call, so it can show another
            // dialog or finish the activity.
            dismissAllowingStateLoss();
            if (mOnConfirm != null) {
                mOnConfirm.run();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // The dialog window exists by onStart, and both dimensions wrap the inflated layout
            // instead of the theme's window size.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
