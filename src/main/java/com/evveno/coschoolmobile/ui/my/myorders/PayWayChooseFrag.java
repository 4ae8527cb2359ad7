/*
 * A dialog that lets the user pick one of two payment ways for an order and hands the choice back
 * to its host Activity. newInstance packs the order number, course id, amount and whether WeChat
 * is installed into the arguments, and onCreate reads them back into fields. onViewCreated pushes
 * the price, the starting pay way and the WeChat enabled flag into the data-binding layout, and
 * the layout calls the click handlers below. The binding's payWay value holds the current choice
 * (0 for WeChat, 1 for Alipay) and onPayClick forwards it to the host.
 */
package com.evveno.coschoolmobile.ui.my.myorders;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.databinding.FragmentPayWayChooseBinding;

/**
 * 支付方式选择
 */
public class PayWayChooseFrag extends DialogFragment {
    private static final String ARG_ORDER_NUMBER = "ARG_ORDER_NUMBER";
    private static final String ARG_COURSE_ID = "ARG_COURSE_ID";
    private static final String ARG_PRICE = "ARG_PRICE";
    private static final String ARG_WECHAT_INSTALLED = "ARG_WECHAT_INSTALLED";
    private String mOrderNumber;
    private float mAmount;
    private int mCourseId;
    private boolean mIsWeChatInstalled;

    private OnPayClickListener mOnPayClickListener;
    private FragmentPayWayChooseBinding mBinding;

    public PayWayChooseFrag() {
        // Required empty public constructor
    }

    /**
     * The values travel in the arguments Bundle rather than through constructor fields, so the
     * system can recreate the fragment with the empty constructor above and the data is restored.
     */
    public static PayWayChooseFrag newInstance(String orderNumber, int courseId, float amount, boolean isWeChatInstalled) {
        PayWayChooseFrag fragment = new PayWayChooseFrag();
        Bundle args = new Bundle();
        args.putString(ARG_ORDER_NUMBER, orderNumber);
        args.putInt(ARG_COURSE_ID, courseId);
        args.putFloat(ARG_PRICE, amount);
        args.putBoolean(ARG_WECHAT_INSTALLED, isWeChatInstalled);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener can only be the host context; if the Activity does not implement the
        // interface, pay clicks are ignored.
        if (context instanceof OnPayClickListener) {
            mOnPayClickListener = (OnPayClickListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_AppCompat_Dialog);
        // Without arguments the fields keep their defaults: a null order number, course 0, amount
        // 0, and WeChat treated as not installed.
        if (getArguments() != null) {
            mOrderNumber = getArguments().getString(ARG_ORDER_NUMBER);
            mCourseId = getArguments().getInt(ARG_COURSE_ID);
            mAmount = getArguments().getFloat(ARG_PRICE);
            mIsWeChatInstalled = getArguments().getBoolean(ARG_WECHAT_INSTALLED);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_pay_way_choose, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding.setFrag(this);
        mBinding.setPrice(mAmount);

        // When WeChat is installed no payWay is set here, so the choice starts at the binding's
        // default int of 0, which is the WeChat value used by onWechatClick.
        if (!mIsWeChatInstalled) { // 微信不可用，默认选中支付宝支付
            mBinding.setPayWay(1);
        }
        mBinding.setWechatEnabled(mIsWeChatInstalled);

        mBinding.cancelTv.setOnClickListener(v -> this.dismiss());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sizing happens in onResume because the dialog window exists by then; width comes from a
        // dimension resource and height wraps the content.
        Window window = getDialog().getWindow();
        if (window != null) {
            int width = getResources().getDimensionPixelSize(R.dimen.dg_width);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * 点击微信支付
     */
    public void onWechatClick(View view) {
        // This guard keeps WeChat from being selected when it is not installed, even if the layout
        // still delivers the click.
        if (mIsWeChatInstalled) {
            mBinding.setPayWay(0);
        }
    }

    /**
     * 点击支付宝支付
     */
    public void onAlipayClick(View view) {
        mBinding.setPayWay(1);
    }

    /**
     * 点击支付
     */
    public void onPayClick(View view) {
        if (mOnPayClickListener != null) {
            // Sends 0 or 1 as set by the two handlers above, together with the order number and
            // course id from the arguments.
            mOnPayClickListener.onPayClick(mOrderNumber, mBinding.getPayWay(), mCourseId);
        }
    }

    /**
     * 支付点击监听器
     */
    public interface OnPayClickListener {
        void onPayClick(String orderNumber, int payWay, int courseId);
    }

}
