/*
 * Bottom-sheet dialog for choosing sex. The initial choice comes from a boolean argument read in
 * onCreate, which preselects one of two radio buttons. Confirm passes whether maleRb is checked to
 * SexCallback, if one is set, and then dismisses. The callback is a plain field, so it is lost
 * when the system recreates the fragment, while the argument survives.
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
import com.evveno.coschoolmobile.databinding.FragmentSexBinding;

/**
 * 选择性别对话框
 * Require arg - Boolean 男的性别
 */
public class SexFragment extends BottomSheetDialogFragment {
    /**
     * Bundle key for the initial choice. Unlike mCallback, it survives recreation through the
     * arguments.
     */
    private static final String ARG_IS_MALE = "is_male";
    private FragmentSexBinding mBinding;

    private SexCallback mCallback;
    /**
     * Defaults to false when there are no arguments, which leaves femaleRb preselected.
     */
    private boolean mIsMale;

    public SexFragment() {
        // Required empty public constructor
    }

    public static SexFragment newInstance(boolean isMale) {
        final SexFragment fragment = new SexFragment();
        final Bundle args = new Bundle();
        args.putBoolean(ARG_IS_MALE, isMale);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mIsMale = getArguments().getBoolean(ARG_IS_MALE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_sex, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Exactly one button is checked before the user touches anything.
        if (mIsMale) {
            mBinding.maleRb.setChecked(true);
        } else {
            mBinding.femaleRb.setChecked(true);
        }
        mBinding.cancelTv.setOnClickListener(v -> dismissAllowingStateLoss());

        mBinding.confirmTv.setOnClickListener(v -> {
            if (mCallback != null) {
                // Reads only maleRb, so any state where it is unchecked reports false.
                final boolean isMale = mBinding.maleRb.isChecked();
                mCallback.onConfirm(isMale);
            }
            // Dismisses whether or not a callback was set, allowing state loss so it still works
            // after state has been saved.
            dismissAllowingStateLoss();
        });
    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    public SexFragment setCallback(SexCallback callback) {
        mCallback = callback;
        return this;
    }

    /**
     * Package-private, so only types in this package can implement it.
     */
    interface SexCallback {
        void onConfirm(boolean isMale);
    }

}
