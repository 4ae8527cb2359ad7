/*
 * Shows a bottom-anchored dialog with a non-cyclic wheel listing the result entries of a
 * GetClassListRes, and reports the chosen index. The caller supplies data through setData and a
 * listener through setOperateClickListener before the dialog is shown. onCreateView inflates the
 * wheel and two buttons, onActivityCreated wraps the stored response in PlatformAdapter, and
 * onStart stretches the window along the bottom edge. Confirm dismisses the dialog, clamps the
 * wheel position into the list's range and passes it to the listener's confirm method.
 */
package com.evveno.coschoolmobile.newpackage.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evveno.coschoolbase.widget.wheelview.WheelAdapter;
import com.evveno.coschoolbase.widget.wheelview.WheelView;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.bean.GetClassListRes;
import com.evveno.coschoolmobile.widget.BaseDialog;

public class SelectClassDialogFragment extends BaseDialog implements View.OnClickListener {
    View view;
    WheelView wheelView;
    TextView tvCancel, tvConfirm;
    GetClassListRes getClassListRes;
    OperateClickListener operateClickListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_select_platform, container, false);
        wheelView = view.findViewById(R.id.platforms_wv);
        wheelView.setCyclic(false);
        tvCancel = view.findViewById(R.id.cancel_tv);
        tvConfirm = view.findViewById(R.id.confirm_tv);
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reads getClassListRes here, so setData must already have run; the adapter holds the same
        // response object, not its own list.
        wheelView.setAdapter(new PlatformAdapter(getClassListRes));
    }


    public void setData(GetClassListRes getClassListRes) {
        this.getClassListRes = getClassListRes;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Tapping outside closes the dialog without reaching onClick.
        getDialog().setCanceledOnTouchOutside(true);
        Window window = getDialog().getWindow();
        // A fully transparent background replaces the default dialog frame, so only the inflated
        // layout's own look shows.
        window.setBackgroundDrawable(new ColorDrawable(0));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full width plus bottom gravity makes the dialog sit as a sheet along the bottom of the
        // screen.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    public void setOperateClickListener(OperateClickListener operateClickListener) {
        this.operateClickListener = operateClickListener;
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.cancel_tv:
                // Cancel only dismisses; nothing in this class calls the listener's cancel method.
                dismissAllowingStateLoss();
                break;
            case R.id.confirm_tv:
                // dismissAllowingStateLoss avoids the exception thrown when state is already
                // saved; the wheel and data are still read afterwards because the fields stay set.
                dismissAllowingStateLoss();
                // Clamps the wheel index into 0..size-1: with 5 classes a reported -1 becomes 0
                // and a reported 7 becomes 4; an empty list gives -1.
                int size = getClassListRes.result.size();
                int bestPosition = wheelView.getCurrentItem();
                if(bestPosition < 0) {
                    bestPosition = 0;
                } else if(bestPosition >= size) {
                    bestPosition = size - 1;
                }
                // operateClickListener must be set before confirm is tapped.
                operateClickListener.confirm(bestPosition);
                break;
        }
    }

    public interface OperateClickListener {
        void confirm(int position);
        void cancel();
    }

    /**
     * Delegates each call straight to the response's result list, so the wheel always sees that
     * list as it currently is.
     */
    static class PlatformAdapter implements WheelAdapter<GetClassListRes.ResultBean> {
        GetClassListRes getClassListRes;
        public PlatformAdapter(GetClassListRes getClassListRes) {
            this.getClassListRes = getClassListRes;
        }

        @Override
        public int getItemsCount() {
            return getClassListRes.result.size();
        }

        @Override
        public GetClassListRes.ResultBean getItem(int index) {
            return getClassListRes.result.get(index);
        }

        @Override
        public int indexOf(GetClassListRes.ResultBean bestPlatform) {
            return getClassListRes.result.indexOf(bestPlatform);
        }
    }
}
