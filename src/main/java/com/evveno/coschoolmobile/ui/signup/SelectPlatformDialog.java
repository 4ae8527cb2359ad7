/*
 * Shows a bottom sheet with a non-cyclic wheel of platforms and reports the one the user confirms.
 * The list travels through the fragment arguments as a parcelable ArrayList, is read back in
 * onCreate, and is handed to the wheel adapter in onActivityCreated, which closes the sheet
 * instead when the list is missing or empty. Confirm looks up the wheel's current index in that
 * same list, passes the item to the listener if one was set, and then dismisses.
 */
package com.evveno.coschoolmobile.ui.signup;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evveno.coschoolbase.vo.PlatformVo;
import com.evveno.coschoolbase.widget.wheelview.WheelAdapter;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.databinding.FragmentSelectPlatformBinding;

import java.util.ArrayList;
import java.util.List;

public class SelectPlatformDialog extends BottomSheetDialogFragment {
    private FragmentSelectPlatformBinding mBinding;
    private OnPlatformSelectedListener mListener;
    /**
     * Stays null when the fragment has no arguments; the confirm handler and onActivityCreated
     * both check for that.
     */
    private List<PlatformVo> mPlatformVos;

    public interface OnPlatformSelectedListener {
        void onPlatformSelected(PlatformVo vo);
    }

    public static SelectPlatformDialog newInstance(List<PlatformVo> list) {
        SelectPlatformDialog dialog = new SelectPlatformDialog();
        Bundle extras = new Bundle();
        // The bundle API takes an ArrayList, so whatever List is passed in is copied into one
        // here.
        extras.putParcelableArrayList("list", new ArrayList<>(list));
        dialog.setArguments(extras);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mPlatformVos = getArguments().getParcelableArrayList("list");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_select_platform,
                container, false);
        mBinding.platformsWv.setCyclic(false);
        mBinding.cancelTv.setOnClickListener(view -> dismiss());
        mBinding.confirmTv.setOnClickListener(view -> {
            if (mPlatformVos == null) return;
            int size = mPlatformVos.size();
            if (size == 0) return;
            // The index is clamped into the list's range before the lookup: with three platforms,
            // a reported index of 5 becomes 2 and -1 becomes 0.
            int currentItem = mBinding.platformsWv.getCurrentItem();
            if (currentItem < 0) {
                currentItem = 0;
            } else if (currentItem >= size) {
                currentItem = size - 1;
            }
            final PlatformVo vo = mPlatformVos.get(currentItem);
            // With no listener set, the choice is dropped and the sheet still closes.
            if (null != mListener) {
                mListener.onPlatformSelected(vo);
            }
            dismiss();
        });
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // An absent or empty list leaves nothing to pick, so the sheet closes before any adapter
        // is set.
        if (mPlatformVos == null || mPlatformVos.size() == 0) {
            dismiss();
            return;
        }
        mBinding.platformsWv.setAdapter(new PlatformAdapter(mPlatformVos));
    }

    public void setListener(OnPlatformSelectedListener listener) {
        mListener = listener;
    }

    /**
     * Serves the wheel straight from the dialog's list without copying it; indexOf relies on
     * PlatformVo equality and gives -1 when the item is absent.
     */
    static class PlatformAdapter implements WheelAdapter<PlatformVo> {
        private List<PlatformVo> mPlatformVos;

        public PlatformAdapter(List<PlatformVo> platformVos) {
            mPlatformVos = platformVos;
        }

        @Override
        public int getItemsCount() {
            return mPlatformVos.size();
        }

        @Override
        public PlatformVo getItem(int i) {
            return mPlatformVos.get(i);
        }

        @Override
        public int indexOf(PlatformVo platformVo) {
            return mPlatformVos.indexOf(platformVo);
        }
    }

}
