/*
 * A dialog that collects a six-character invitation code and hands it to the listener given to
 * newInstance. The listener is kept in a plain field, not in the fragment arguments. On confirm,
 * an input of exactly six characters goes to the listener and the dialog closes; any other length
 * shows a toast and leaves the dialog open. onViewCreated focuses the input field, and onResume
 * sizes the window to its content and forces the soft keyboard visible so the user can type at
 * once.
 */
package com.evveno.coschoolmobile.ui.my.setting;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.evveno.coschoolbase.widget.DarkToast;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.databinding.FragmentActiveBinding;

/**
 * 激活页面
 */
public class ActiveDialog extends DialogFragment {
    /**
     * Set only through newInstance or setOnActiveListener; when null, a valid confirm just
     * dismisses without reporting the code.
     */
    private OnActiveListener mOnActiveListener;
    private FragmentActiveBinding mBinding;

    public static ActiveDialog newInstance(OnActiveListener listener) {
        ActiveDialog resetDialog = new ActiveDialog();
        resetDialog.setOnActiveListener(listener);
        return resetDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去除 dialog 的边框
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_AppCompat_Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before onViewCreated, which wires both buttons through it.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_active, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding.cancelBtn.setOnClickListener((v) -> {
            dismiss();
        });
        mBinding.confirmBtn.setOnClickListener((v) -> {
            String invitationCode = mBinding.invitationCodeEt.getText().toString();
            // Exact length only: "12345" (5) and "1234567" (7) are both rejected, and the
            // characters themselves are not checked.
            if (invitationCode.length() == 6) {
                if (mOnActiveListener != null) {
                    mOnActiveListener.onActive(invitationCode);
                }
                // Dismiss comes after the callback, so the listener receives the code before the
                // dialog closes.
                dismiss();
            } else {
                DarkToast.showShort(getContext(), "长度不够！");
            }
        });
        // The soft-input mode set in onResume raises the keyboard, and this focus makes it type
        // into the code field.
        mBinding.invitationCodeEt.requestFocus();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // Clearing these flags lets the dialog window take focus and interact with the input
            // method; without it the keyboard may not attach to the field.
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    public void setOnActiveListener(OnActiveListener mOnActiveListener) {
        this.mOnActiveListener = mOnActiveListener;
    }

    public interface OnActiveListener {
        void onActive(String invitationCode);
    }
}
