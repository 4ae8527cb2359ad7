/*
 * Shows a message with a single confirm button. Unlike the forced variant it keeps the default
 * cancelable behaviour, so back or an outside tap also closes it. The text comes from the
 * arguments bundle in onCreate and is bound in onViewCreated.
 */
package com.evveno.coschoolmobile.widget;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.databinding.DialogMsgConfirmBinding;

/**
 * 消息通知提示框
 */
public class MsgConfirmDialog extends DialogFragment {
    /**
     * 标题
     */
    private String mText;
    private DialogMsgConfirmBinding mBinding;
    private OnConfirmListener mOnConfirmListener;

    /**
     * Only the title is stored in the arguments and restored with the fragment. The listener is
     * only set on this instance.
     */
    public static MsgConfirmDialog newInstance(String title,OnConfirmListener confirmListener) {
        MsgConfirmDialog instance = new MsgConfirmDialog();
        Bundle arguments = new Bundle();
        arguments.putString("com.evveno.tinycoschool.TITLE",title);
        instance.setArguments(arguments);
        instance.setOnConfirmListener(confirmListener);
        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME leaves all framing to the inflated layout.
        setStyle(STYLE_NO_FRAME, R.style.Theme_AppCompat_Dialog);
        if (getArguments() != null) {
            // A missing key or null title falls back to the if_confirm string.
            mText = getArguments().getString("com.evveno.tinycoschool.TITLE",getString(R.string.if_confirm));
        }else {
            mText = getString(R.string.if_confirm);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_msg_confirm, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding.textTv.setText(mText);
        // Closing by back or outside tap skips this block, so onConfirm runs only on a button
        // click.
        mBinding.confirmBtn.setOnClickListener(v -> {
            if (mOnConfirmListener!=null){
                mOnConfirmListener.onConfirm();
            }
            dismiss();
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Checked for null because the dialog or its window may be absent, for example when
            // shown as an embedded fragment.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        mOnConfirmListener = onConfirmListener;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
