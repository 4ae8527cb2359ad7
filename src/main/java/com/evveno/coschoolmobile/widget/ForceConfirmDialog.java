/*
 * Shows a confirmation message that the user cannot dismiss with back or an outside tap, only with
 * its confirm button. The text travels through the arguments bundle and is read in onCreate. The
 * view is inflated with data binding, and the button runs the listener and then dismisses.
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
import com.evveno.coschoolmobile.databinding.DialogForceConfirmBinding;

/**
 * 强制公告对话框
 */
public class ForceConfirmDialog extends DialogFragment {
    /**
     * 标题
     */
    private String mText;
    /**
     * Set in onCreateView and used in onViewCreated, so it is only valid while the view exists.
     */
    private DialogForceConfirmBinding mBinding;
    private OnConfirmListener mOnConfirmListener;

    /**
     * The title goes into the arguments bundle, so it is restored with the fragment. The listener
     * is only set on this instance and is not part of the arguments.
     */
    public static ForceConfirmDialog newInstance(String title,OnConfirmListener confirmListener) {
        ForceConfirmDialog instance = new ForceConfirmDialog();
        Bundle arguments = new Bundle();
        arguments.putString("com.evveno.tinycoschool.TITLE",title);
        instance.setArguments(arguments);
        instance.setOnConfirmListener(confirmListener);
        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.Theme_AppCompat_Dialog);
        // Non-cancelable means back press and outside taps are ignored, so the confirm button is
        // the only way to close.
        setCancelable(false);
        if (getArguments() != null) {
            // The default is returned when the key is missing or its value is null, so
            // newInstance(null, l) shows the if_confirm string.
            mText = getArguments().getString("com.evveno.tinycoschool.TITLE",getString(R.string.if_confirm));
        }else {
            mText = getString(R.string.if_confirm);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_force_confirm, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding.textTv.setText(mText);
        // The listener runs before dismiss(). A null listener just closes the dialog.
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
            // WRAP_CONTENT sizes the window to the inflated layout rather than to the theme's
            // dialog width.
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
