/*
 * Shows the refund details of one order. The order number comes from the intent, and a
 * CheckRefundPresenter is created and attached by hand, without an MVP base class. When
 * onSuccessCheckRefund runs, it first calls setRefundState. That method turns the refund state
 * into a title suffix and an info text held in two fields, and shows or hides the refunded-amount
 * row. The shared fields and the response values are then written to the views. A failure only
 * shows a toast.
 */
package com.evveno.coschoolmobile.newpackage.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.bean.CheckRefundReq;
import com.evveno.coschoolmobile.newpackage.bean.CheckRefundRes;
import com.evveno.coschoolmobile.newpackage.presenter.CheckRefundPresenter;
import com.evveno.coschoolmobile.newpackage.presenter.ICheckRefundPresenter;
import com.evveno.coschoolmobile.newpackage.view.ICheckRefundView;
import com.evveno.coschoolmobile.widget.TitleView;

public class CheckRefundActivity extends AppCompatActivity implements ICheckRefundView {

    public static final String ORDERNUMBER = "orderNumber";
    public String orderNumber;
    private ICheckRefundPresenter iCheckRefundPresenter;
    private TitleView titleView;
    private TextView tvInfo;
    private TextView tvRefundReason;
    TextView tvTransactionAmount;
    private TextView tvRefundDesc;
    /**
     * strTitle and strInfo start empty and are set only by setRefundState. A state that matches no
     * case leaves them as they were.
     */
    String strTitle = "";
    String strInfo = "";
    TextView tvRefundAmount;
    RelativeLayout rlRefundAmount;
    TextView tvLastRefundInfo;
    TextView tvLastRefundReason;
    TextView tvLastRefundDesc;
    TextView tvLastRefusedReason;
    RelativeLayout rlLastRefundInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_refund);
        // The views are bound before the request is sent, so they exist when the callback writes
        // into them.
        initView();
        initData();
    }

    private void initData() {
        // The extra may be absent, in which case a null order number is put in the request.
        orderNumber = getIntent().getStringExtra(ORDERNUMBER);
        iCheckRefundPresenter = new CheckRefundPresenter();
        iCheckRefundPresenter.attachView(this);
        CheckRefundReq checkRefundReq = new CheckRefundReq();
        checkRefundReq.orderNumber = orderNumber;
        iCheckRefundPresenter.checkRefund(checkRefundReq);
    }

    private void initView() {
        tvRefundAmount = findViewById(R.id.tv_refund_amount);
        rlRefundAmount = findViewById(R.id.rl_refund_amount);
        tvTransactionAmount = findViewById(R.id.tv_transaction_amount);
        tvLastRefundInfo = findViewById(R.id.tv_last_refund_info);
        tvLastRefundReason = findViewById(R.id.tv_last_refund_reason);
        tvLastRefundDesc = findViewById(R.id.tv_last_refund_desc);
        tvLastRefusedReason = findViewById(R.id.tv_last_refused_reason);
        rlLastRefundInfo = findViewById(R.id.rl_third);
        titleView = findViewById(R.id.title_view);
        tvInfo = findViewById(R.id.tv_info);
        tvRefundReason = findViewById(R.id.tv_refund_reason);
        tvRefundDesc = findViewById(R.id.tv_refund_desc);
    }

    @Override
    public void onSuccessCheckRefund(CheckRefundRes checkRefundRes) {
        // This must run before the title and info are set, because it fills strTitle and strInfo.
        // For an unmatched state the title reads just "查看退款-".
        setRefundState(checkRefundRes);
        titleView.setText("查看退款-" + strTitle);
        tvInfo.setText(strInfo);
        tvTransactionAmount.setText(checkRefundRes.result.amount);
        tvRefundReason.setText(checkRefundRes.result.requestCause);
        tvRefundDesc.setText(checkRefundRes.result.refundDesc);
    }

    /**
     * The two waiting states hide the refund-amount row. The two refunded states show it and fill
     * it from refundAmount. Any other state changes neither the row's visibility nor its text.
     */
    private void setRefundState(CheckRefundRes checkRefundRes) {
        switch (checkRefundRes.result.state) {
            //REFUNDING、EEFUND_FAIL 为待退款, PART_REFUND、FULL_REFUND 为已退款
            case "REFUNDING":
            case "EEFUND_FAIL":
                strTitle = "待退款";
                strInfo = StringUtils.getString(R.string.str_tobe_refund_title);
                rlRefundAmount.setVisibility(View.GONE);
                break;
            case "PART_REFUND":
            case "FULL_REFUND":
                strTitle = "已退款";
                strInfo = StringUtils.getString(R.string.str_refunded_title);
                rlRefundAmount.setVisibility(View.VISIBLE);
                tvRefundAmount.setText(checkRefundRes.result.refundAmount);
                break;
        }
    }

    @Override
    public void onFail(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void showLoadingDialog(String msg) {

    }

    @Override
    public void dismissLoadingDialog() {

    }
}
