/*
 * Shows a message with confirm and cancel buttons in a frameless dialog. The factory methods put
 * the message and the optional button words into the arguments and keep the two callbacks in
 * fields. onViewCreated reads the arguments back onto the bound layout and wires the buttons.
 * Confirm runs the ok callback, while cancel, the back key or a touch outside run the cancel
 * callback when one was given.
 */
package com.evveno.coschoolmobile.ui.common.dialogs;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.databinding.FragmentConfirmDialogBinding;

/**
 * 确认框：一段提示和取消、确定两个按钮。按钮先关闭对话框，再执行对应的回调。
 */
public class ConfirmDialog extends DialogFragment {

    private static final String ARG_MSG = "com.evveno.tinycoschool.MSG";
    private static final String ARG_OK = "com.evveno.tinycoschool.OK";
    private static final String ARG_CANCEL = "com.evveno.tinycoschool.CANCEL";

    private FragmentConfirmDialogBinding mBinding;
    /**
     * The callbacks are kept only in fields; a dialog restored after the process was killed just
     * closes.
     */
    private Runnable mOnOk;
    private Runnable mOnCancel;

    public static ConfirmDialog newInstance(String msg, Runnable onOk) {
        // Both button words are null here, so the layout's default button texts stay.
        return newInstance(msg, null, null, onOk, null);
    }

    public static ConfirmDialog newInstance(String msg, Runnable onOk, Runnable onCancel) {
        return newInstance(msg, null, null, onOk, onCancel);
    }

    /**
     * @param ok     确定按钮的文字
     * @param cancel 取消按钮的文字
     */
    public static ConfirmDialog newInstance(String msg, String ok, String cancel, Runnable onOk) {
        return newInstance(msg, ok, cancel, onOk, null);
    }

    /**
     * Every public factory funnels into this one; null button words and a null onCancel are
     * allowed and handled when the view is set up or cancelled.
     */
    private static ConfirmDialog newInstance(String msg, String ok, String cancel, Runnable onOk, Runnable onCancel) {
        ConfirmDialog dialog = new ConfirmDialog();
        Bundle arguments = new Bundle();
        arguments.putString(ARG_MSG, msg);
        arguments.putString(ARG_OK, ok);
        arguments.putString(ARG_CANCEL, cancel);
        dialog.setArguments(arguments);
        dialog.mOnOk = onOk;
        dialog.mOnCancel = onCancel;
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.TransDialog);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_confirm_dialog, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        // The factories set the arguments bundle, so it exists here when one of them was used; a
        // null message leaves the text empty.
        mBinding.textTv.setText(arguments.getString(ARG_MSG));
        // Without button words the layout's own "确定" and "取消" stay.
        if (!TextUtils.isEmpty(arguments.getString(ARG_OK))) {
            mBinding.confirmBtn.setText(arguments.getString(ARG_OK));
        }
        if (!TextUtils.isEmpty(arguments.getString(ARG_CANCEL))) {
            mBinding.cancelBtn.setText(arguments.getString(ARG_CANCEL));
        }
        mBinding.confirmBtn.setOnClickListener(v -> {
            // The dialog is closed before the callback runs, so the callback may open another
            // dialog or finish the activity after this one is gone.
            dismissAllowingStateLoss();
            if (mOnOk != null) {
                mOnOk.run();
            }
        });
        mBinding.cancelBtn.setOnClickListener(v -> {
            // Dismissing does not trigger onCancel, so the cancel callback runs once here and not
            // a second time from onCancel.
            dismissAllowingStateLoss();
            if (mOnCancel != null) {
                mOnCancel.run();
            }
        });
    }

    /**
     * 返回键或点外部关闭，与点取消相同
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Null for the factories that take only onOk, in which case cancelling just closes.
        if (mOnCancel != null) {
            mOnCancel.run();
        }
    }
}
