/*
 * Shows a bottom-anchored, full-width dialog in which the user picks one platform from an
 * OpenPlatformListRes on a non-cyclic wheel. The caller must call setData before the dialog's
 * activity is created, because onActivityCreated wraps the stored response in PlatformAdapter. The
 * caller must also set an OperateClickListener before confirm is tapped. Confirm dismisses the
 * dialog and reports the wheel position, clamped into the list's range. Cancel only dismisses it
 * and does not invoke the listener.
 */
package com.evveno.coschoolmobile.newpackage.fragment;

import android.graphics.Color;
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
import com.evveno.coschoolmobile.newpackage.bean.OpenPlatformListRes;
import com.evveno.coschoolmobile.widget.BaseDialog;

/**
 * 选择平台
 */

public class SelectPlatformDialogFragment extends BaseDialog implements View.OnClickListener {

    TextView tvCancel;
    TextView tvConfirm;
    View view;
    /**
     * This field is public, so it can be set directly as well as through setData. Both the adapter
     * and the confirm branch read its result list.
     */
    public OpenPlatformListRes openPlatformListRes;
    WheelView wheelView;
    OperateClickListener operateClickListener;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_select_platform, container, false);
        wheelView = (WheelView) view.findViewById(R.id.platforms_wv);
        wheelView.setCyclic(false);
        tvCancel = view.findViewById(R.id.cancel_tv);
        tvConfirm = view.findViewById(R.id.confirm_tv);
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is attached here rather than in onCreateView, and it captures whatever
        // response was stored at this point.
        wheelView.setAdapter(new PlatformAdapter(openPlatformListRes));
    }

    /**
     * 设置数据
     * @param res
     */
    public void setData(OpenPlatformListRes res){
        openPlatformListRes = res;
    }

    @Override
    public void onStart() {
        //在父类的基础上做出改变
        super.onStart();
        // This runs after super.onStart, when the dialog and its window already exist, so the
        // window can be adjusted.
        getDialog().setCanceledOnTouchOutside(true);
        Window window = this.getDialog().getWindow();
        //去除dialog的默认dreawable
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity= Gravity.BOTTOM;
        window.setAttributes(params);
    }

    public void setOperateClickListener(OperateClickListener operateClickListener) {
        this.operateClickListener = operateClickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_tv:
                dismissAllowingStateLoss();
                break;
            case R.id.confirm_tv:
                dismissAllowingStateLoss();
                // The wheel index is clamped into 0..count-1. For example, with 3 platforms a
                // position of 5 becomes 2, and -1 becomes 0.
                int count = openPlatformListRes.result.size();
                int currentItem = wheelView.getCurrentItem();
                if (currentItem < 0) {
                    currentItem = 0;
                } else if (currentItem >= count) {
                    currentItem = count - 1;
                }
                operateClickListener.confirm(currentItem);
                break;
        }
    }

    /**
     * Only confirm is called from this class; the cancel button dismisses without calling
     * cancel().
     */
    public interface OperateClickListener {
        void cancel();

        void confirm(int position);
    }

    /**
     * This adapter reads the response's result list live, so count, item lookup and indexOf all
     * delegate to that list. indexOf depends on the list's equality check.
     */
    static class PlatformAdapter extends Object implements WheelAdapter<OpenPlatformListRes.ResultBean> {
        OpenPlatformListRes openPlatformListRes;

        public PlatformAdapter(OpenPlatformListRes res) {
            this.openPlatformListRes = res;
        }

        @Override
        public int getItemsCount() {
            return openPlatformListRes.result.size();
        }

        @Override
        public OpenPlatformListRes.ResultBean getItem(int index) {
            return openPlatformListRes.result.get(index);
        }

        @Override
        public int indexOf(OpenPlatformListRes.ResultBean o) {
            return openPlatformListRes.result.indexOf(o);
        }
    }

}
