/*
 * Bottom sheet that offers two avatar sources, taking a photo or choosing from photos. Each option
 * calls the matching FromListener method, if one is set, and then dismisses; cancel only
 * dismisses. The listener is a plain field rather than an argument, so after the system recreates
 * the fragment it is null and the options just close the sheet.
 */
package com.evveno.coschoolmobile.ui.my.profile;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.databinding.FragmentSelectAvatarBinding;

public class SelectAvatarSourceFrag extends BottomSheetDialogFragment {
    private FragmentSelectAvatarBinding mBinding;

    private FromListener mFromListener;

    public SelectAvatarSourceFrag() {
    }

    public static SelectAvatarSourceFrag getInstance(FromListener fromListener) {
        // Chains the setter so the fragment can be created and given its listener in one
        // expression.
        return new SelectAvatarSourceFrag().setFromListener(fromListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_select_avatar, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding.cancelTv.setOnClickListener(this::onCancelClick);

        mBinding.takeAPhotoTv.setOnClickListener(v -> {
            if (mFromListener != null) {
                mFromListener.onCapture();
            }
            dismiss();
        });

        mBinding.selectFromPhotosTv.setOnClickListener(v -> {
            if (mFromListener != null) {
                mFromListener.onGallery();
            }
            dismiss();
        });
    }

    /**
     * Allows cancel to dismiss even after state has been saved. It is public and bound to the
     * cancel view by method reference.
     */
    public void onCancelClick(View view) {
        dismissAllowingStateLoss();
    }

    public boolean isShowing() {
        // True only while a dialog exists and is visible, so it is false before the dialog is
        // created and after dismissal.
        return getDialog() != null && getDialog().isShowing();
    }

    public interface FromListener {
        void onCapture();

        void onGallery();
    }

    public SelectAvatarSourceFrag setFromListener(FromListener fromListener) {
        mFromListener = fromListener;
        // Returns this so it can be chained, as getInstance does.
        return this;
    }
}
